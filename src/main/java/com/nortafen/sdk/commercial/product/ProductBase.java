/*
 * Holds the five product fields as an immutable value with null checks, value equality, hashing
 * and a readable string. ProductValue and ProductImpl build on it and add JSON and parcel support
 * without new fields, and equality compares against any Product through its getters.
 */
package com.nortafen.sdk.commercial.product;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.UUID;

abstract class ProductBase extends Product {
    private final UUID id;
    private final String name;
    private final Organization organization;
    private final String version;
    private final boolean upgradeAvailable;

    ProductBase(UUID id, String name, Organization organization, String version,
                boolean upgradeAvailable) {
        // Fields are checked in the order id, name, organization, version, so the exception names
        // the first null one; for example, a null name together with a null version throws "Null
        // name".
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.name = name;
                if (organization == null) {
                    throw new NullPointerException("Null organization");
                } else {
                    this.organization = organization;
                    if (version == null) {
                        throw new NullPointerException("Null version");
                    } else {
                        this.version = version;
                        this.upgradeAvailable = upgradeAvailable;
                    }
                }
            }
        }
    }

    @Override
    public Organization getOrganization() {
        return this.organization;
    }

    @Override
    public UUID getId() {
        return this.id;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isUpgradeAvailable() {
        return this.upgradeAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Product)) {
            return false;
        } else {
            Product that = (Product) o;
            // The receiver's fields are never null because the constructor rejects nulls, so these
            // equals calls cannot throw; a null getter on the other side simply makes the result
            // false.
            return this.id.equals(that.getId()) && this.name.equals(that.getName()) && this.organization.equals(that.getOrganization()) && this.version.equals(that.getVersion()) && this.upgradeAvailable == that.isUpgradeAvailable();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in declaration order, using 1231 or
        // 1237 for the flag (the same values Boolean.hashCode uses), so products that are equal
        // get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= this.upgradeAvailable ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        // The prefix is a fixed label, so every subclass prints the same one.
        return "AutoValueReader{id=" + this.id + ", name=" + this.name + ", organization=" + this.organization + ", version=" + this.version + ", upgradeAvailable=" + this.upgradeAvailable + "}";
    }
}
