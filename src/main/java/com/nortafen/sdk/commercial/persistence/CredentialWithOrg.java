/*
 * Holds one joined result: a device credential with its organization. Neither part may be null,
 * and equality, hashing and text come from both parts together.
 */
package com.nortafen.sdk.commercial.persistence;

import com.nortafen.credential.db.DeviceCredential2;
import com.nortafen.credential.db.Organization2;

final class CredentialWithOrg extends CredentialBase.CredentialWithOrgBase {
    CredentialWithOrg(DeviceCredential2 deviceCredential,
                      Organization2 organization) {
        // The credential is checked first, so when both arguments are null the message names
        // device_credential.
        if (deviceCredential == null) {
            throw new NullPointerException("Null device_credential");
        } else {
            this.deviceCredential = deviceCredential;
            if (organization == null) {
                throw new NullPointerException("Null organization");
            } else {
                this.organization = organization;
            }
        }
    }

    @Override
    public DeviceCredential2 getDeviceCredential() {
        return this.deviceCredential;
    }

    @Override
    public Organization2 getOrganization() {
        return this.organization;
    }

    private final DeviceCredential2 deviceCredential;
    private final Organization2 organization;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares through the getters of any CredentialWithOrgBase, so another implementation
            // holding equal parts counts as equal.
            return o instanceof CredentialBase.CredentialWithOrgBase && this.deviceCredential.equals(((CredentialBase.CredentialWithOrgBase) o).getDeviceCredential()) && this.organization.equals(((CredentialBase.CredentialWithOrgBase) o).getOrganization());
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        // The constructor guarantees both fields are non-null, so no null guard is needed. For
        // example, h = (1 × 1000003) ^ credentialHash, then (h × 1000003) ^ orgHash, with int
        // overflow wrapping.
        h *= 1000003;
        h ^= this.deviceCredential.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "WithOrg{" +
                "device_credential=" + this.deviceCredential + ", " +
                "organization=" + this.organization +
                "}";
    }
}
