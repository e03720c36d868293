/*
 * Immutable organization value produced by OrganizationBase's factory. Both the id and the name
 * are required, and equality, hashing and text use the two together.
 */
package com.nortafen.sdk.commercial.persistence;

final class PersistedOrganization extends OrganizationBase {
    PersistedOrganization(String id, String name) {
        // The id is checked before the name, so when both are null the exception names id.
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.organizationId = id;
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.organizationName = name;
            }
        }
    }

    @Override
    public String getId() {
        return this.organizationId;
    }

    @Override
    public String getName() {
        return this.organizationName;
    }

    private final String organizationId;
    private final String organizationName;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares with any OrganizationBase through its getters. Neither field can be null,
            // so no null guard is used.
            return o instanceof OrganizationBase && this.organizationId.equals(((OrganizationBase) o).getId()) && this.organizationName.equals(((OrganizationBase) o).getName());
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For example, h = (1 × 1000003) ^ idHash, then (h × 1000003) ^ nameHash, with int
        // overflow wrapping.
        h ^= this.organizationId.hashCode();
        h *= 1000003;
        h ^= this.organizationName.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Both the id and the name appear in the text, so two organizations that share a name can
        // still be told apart in logs.
        return "PersistedOrganization{id=" + this.organizationId + ", " +
                "name=" + this.organizationName + "}";
    }
}
