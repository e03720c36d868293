/*
 * Immutable record of one credential on a device. It has a required id, type, organization and
 * capability list, plus an optional facility code, card number, credential data with its bit
 * length, and label. Moshi maps each getter to a snake_case JSON key through its @Json name.
 * equals and hashCode cover all nine fields and treat two nulls in an optional field as a match,
 * so two credentials are equal only when every field agrees.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.List;

abstract class $AutoValue_DeviceCredential extends DeviceCredential {

    private final String id;

    private final CredentialType credentialType;

    private final String facilityCode;

    private final String cardNumber;

    private final String credentialData;

    /**
     * Integer rather than int so the bit length can be absent; in that case it stays null.
     */
    private final Integer credentialDataBitLength;

    private final String label;

    private final Organization organization;

    /**
     * Stored as passed, with no copy taken here, so changes the caller makes to this list show
     * through getCapabilities, equals and hashCode.
     */
    private final List<Capability> capabilities;

    $AutoValue_DeviceCredential(
            String id,
            CredentialType credentialType,
            String facilityCode,
            String cardNumber,
            String credentialData,
            Integer credentialDataBitLength,
            String label,
            Organization organization,
            List<Capability> capabilities) {
        // Required fields are checked in declaration order, so the first null among id,
        // credentialType, organization and capabilities names the exception.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (credentialType == null) {
            throw new NullPointerException("Null credentialType");
        }
        this.credentialType = credentialType;
        // The five optional fields are stored without checks and may be null.
        this.facilityCode = facilityCode;
        this.cardNumber = cardNumber;
        this.credentialData = credentialData;
        this.credentialDataBitLength = credentialDataBitLength;
        this.label = label;
        if (organization == null) {
            throw new NullPointerException("Null organization");
        }
        this.organization = organization;
        if (capabilities == null) {
            throw new NullPointerException("Null capabilities");
        }
        this.capabilities = capabilities;
    }

    @Json(name = "id")
    @Override
    public String getId() {
        return id;
    }

    @Json(name = "credential_type")
    @Override
    public CredentialType getCredentialType() {
        return credentialType;
    }

    @Json(name = "facility_code")
    @Override
    public String getFacilityCode() {
        return facilityCode;
    }

    @Json(name = "card_number")
    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Json(name = "credential_data")
    @Override
    public String getCredentialData() {
        return credentialData;
    }

    @Json(name = "credential_data_bit_length")
    @Override
    public Integer getCredentialDataBitLength() {
        return credentialDataBitLength;
    }

    @Json(name = "label")
    @Override
    public String getLabel() {
        return label;
    }

    @Json(name = "organization")
    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Json(name = "capabilities")
    @Override
    public List<Capability> getCapabilities() {
        return capabilities;
    }

    @Override
    public String toString() {
        // Every field is printed as is, including card number and credential data, and a null
        // optional field appears as "null".
        return "DeviceCredential{"
                + "id=" + id + ", "
                + "credentialType=" + credentialType + ", "
                + "facilityCode=" + facilityCode + ", "
                + "cardNumber=" + cardNumber + ", "
                + "credentialData=" + credentialData + ", "
                + "credentialDataBitLength=" + credentialDataBitLength + ", "
                + "label=" + label + ", "
                + "organization=" + organization + ", "
                + "capabilities=" + capabilities
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matching on the DeviceCredential type rather than this class lets any implementation
        // with the same getter values compare equal.
        if (o instanceof DeviceCredential) {
            DeviceCredential that = (DeviceCredential) o;
            return (this.id.equals(that.getId()))
                    && (this.credentialType.equals(that.getCredentialType()))
                    && ((this.facilityCode == null) ? (that.getFacilityCode() == null) : this.facilityCode.equals(that.getFacilityCode()))
                    && ((this.cardNumber == null) ? (that.getCardNumber() == null) : this.cardNumber.equals(that.getCardNumber()))
                    && ((this.credentialData == null) ? (that.getCredentialData() == null) : this.credentialData.equals(that.getCredentialData()))
                    && ((this.credentialDataBitLength == null) ? (that.getCredentialDataBitLength() == null) : this.credentialDataBitLength.equals(that.getCredentialDataBitLength()))
                    && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()))
                    && (this.organization.equals(that.getOrganization()))
                    && (this.capabilities.equals(that.getCapabilities()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each of the nine steps multiplies by 1000003 and XORs in one field's hash, using 0 for a
        // null optional field. This keeps the result consistent with equals: equal credentials
        // give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= credentialType.hashCode();
        h *= 1000003;
        h ^= (facilityCode == null) ? 0 : facilityCode.hashCode();
        h *= 1000003;
        h ^= (cardNumber == null) ? 0 : cardNumber.hashCode();
        h *= 1000003;
        h ^= (credentialData == null) ? 0 : credentialData.hashCode();
        h *= 1000003;
        // Integer.hashCode is the value itself, so a bit length of 26 contributes 26 at this step.
        h ^= (credentialDataBitLength == null) ? 0 : credentialDataBitLength.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        h *= 1000003;
        h ^= organization.hashCode();
        h *= 1000003;
        h ^= capabilities.hashCode();
        return h;
    }

}
