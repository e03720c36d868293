/*
 * Immutable device credential value built by the creator in CredentialBase. Only the id and the
 * credential type are required; every other field may be null. Equality compares all eight fields
 * against any CredentialBase through its getters, and hashing mixes the same eight fields, so the
 * two stay consistent.
 */
package com.nortafen.sdk.commercial.persistence;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;

final class PersistedDeviceCredential extends CredentialBase {
    PersistedDeviceCredential(String credentialId, String organization,
                              DeviceCredential.CredentialType credentialType, String facilityCode,
                              String cardNumber, String credentialData,
                              Integer credentialDataBitLength, String label) {
        // The id is checked before the credential type, so when both are null the exception names
        // id.
        if (credentialId == null) {
            throw new NullPointerException("Null id");
        } else {
            this.credentialId = credentialId;
            // organization is stored as a plain string, not an Organization2. It is assigned with
            // no null check, as are facilityCode, cardNumber, credentialData,
            // credentialDataBitLength and label below.
            this.organization = organization;
            if (credentialType == null) {
                throw new NullPointerException("Null credential_type");
            } else {
                this.credentialType = credentialType;
                this.facilityCode = facilityCode;
                this.cardNumber = cardNumber;
                this.credentialData = credentialData;
                this.credentialDataBitLength = credentialDataBitLength;
                this.label = label;
            }
        }
    }

    @Override
    public String getId() {
        return this.credentialId;
    }

    @Override
    public String getOrganization() {
        return this.organization;
    }

    @Override
    public DeviceCredential.CredentialType getCredentialType() {
        return this.credentialType;
    }

    @Override
    public String getFacilityCode() {
        return this.facilityCode;
    }

    @Override
    public String getCardNumber() {
        return this.cardNumber;
    }

    @Override
    public String getCredentialData() {
        return this.credentialData;
    }

    @Override
    public Integer getCredentialDataBitLength() {
        return this.credentialDataBitLength;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    private final String credentialId;
    /**
     * This string is what getOrganization returns. The joined Organization2 value is held
     * separately, by CredentialWithOrg.
     */
    private final String organization;
    private final DeviceCredential.CredentialType credentialType;
    private final String facilityCode;
    private final String cardNumber;
    private final String credentialData;
    private final Integer credentialDataBitLength;
    private final String label;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Each nullable field is compared null-safely: two nulls match, and one null against a
            // value does not. credentialDataBitLength is compared with equals rather than ==, so
            // two boxed Integers holding the same number count as equal. id and credentialType use
            // equals directly because the constructor guarantees they are non-null.
            return o instanceof CredentialBase && this.credentialId.equals(((CredentialBase) o).getId()) && (this.organization == null ? ((CredentialBase) o).getOrganization() == null : this.organization.equals(((CredentialBase) o).getOrganization())) && this.credentialType.equals(((CredentialBase) o).getCredentialType()) && (this.facilityCode == null ? ((CredentialBase) o).getFacilityCode() == null : this.facilityCode.equals(((CredentialBase) o).getFacilityCode())) && (this.cardNumber == null ? ((CredentialBase) o).getCardNumber() == null : this.cardNumber.equals(((CredentialBase) o).getCardNumber())) && (this.credentialData == null ? ((CredentialBase) o).getCredentialData() == null : this.credentialData.equals(((CredentialBase) o).getCredentialData())) && (this.credentialDataBitLength == null ? ((CredentialBase) o).getCredentialDataBitLength() == null : this.credentialDataBitLength.equals(((CredentialBase) o).getCredentialDataBitLength())) && (this.label == null ? ((CredentialBase) o).getLabel() == null : this.label.equals(((CredentialBase) o).getLabel()));
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Fields are mixed in the same order as equals compares them. Each step multiplies by
        // 1000003, letting int overflow wrap, then XORs in the next field's hash.
        h ^= this.credentialId.hashCode();
        h *= 1000003;
        // A null field contributes 0. This keeps equal objects, which may both hold null here, at
        // the same hash.
        h ^= this.organization == null ? 0 : this.organization.hashCode();
        h *= 1000003;
        h ^= this.credentialType.hashCode();
        h *= 1000003;
        h ^= this.facilityCode == null ? 0 : this.facilityCode.hashCode();
        h *= 1000003;
        h ^= this.cardNumber == null ? 0 : this.cardNumber.hashCode();
        h *= 1000003;
        h ^= this.credentialData == null ? 0 : this.credentialData.hashCode();
        h *= 1000003;
        // Integer.hashCode is the value itself. A bit length of 26, for example, XORs 26 into h.
        h ^= this.credentialDataBitLength == null ? 0 : this.credentialDataBitLength.hashCode();
        h *= 1000003;
        h ^= this.label == null ? 0 : this.label.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "PersistedDeviceCredential{id=" + this.credentialId + ", " +
                "organization=" + this.organization + ", " +
                "credential_type=" + this.credentialType + ", " +
                "facility_code=" + this.facilityCode + ", " +
                "card_number=" + this.cardNumber + ", " +
                "credential_data=" + this.credentialData + ", " +
                "credential_data_bit_length=" + this.credentialDataBitLength + ", " +
                "label=" + this.label + "}";
    }
}
