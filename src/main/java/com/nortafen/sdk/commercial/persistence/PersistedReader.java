/*
 * Immutable reader value created by ReaderBase's factory. The id, name, organization and firmware
 * version are required strings. The upgrade flag is a primitive long, so it can never be null.
 * Equality and hashing cover all five fields.
 */
package com.nortafen.sdk.commercial.persistence;

final class PersistedReader extends ReaderBase {
    PersistedReader(String id, String name, String organization,
                    String firmwareVersion, long isUpgradeAvailable) {
        // The nested checks run in the order id, name, organization, firmwareVersion, so the first
        // null in that order names the exception.
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.readerId = id;
            if (name == null) {
                throw new NullPointerException("Null name");
            } else {
                this.readerName = name;
                if (organization == null) {
                    throw new NullPointerException("Null organization");
                } else {
                    this.organization = organization;
                    if (firmwareVersion == null) {
                        throw new NullPointerException("Null firmwareVersion");
                    } else {
                        this.firmwareVersion = firmwareVersion;
                        // Stored as the raw long it arrives as, so any value is kept, not just 0
                        // or 1.
                        this.upgradeAvailable = isUpgradeAvailable;
                    }
                }
            }
        }
    }

    @Override
    public String getId() {
        return this.readerId;
    }

    @Override
    public String getName() {
        return this.readerName;
    }

    @Override
    public String getOrganization() {
        return this.organization;
    }

    @Override
    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Override
    public long isUpgradeAvailable() {
        return this.upgradeAvailable;
    }

    private final String readerId;
    private final String readerName;
    private final String organization;
    private final String firmwareVersion;
    /**
     * Compared with == in equals, so readers whose flags hold different numbers are unequal.
     */
    private final long upgradeAvailable;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // All four strings are compared with equals, without null guards, which the
            // constructor makes sound. The long is compared with ==.
            return o instanceof ReaderBase && this.readerId.equals(((ReaderBase) o).getId()) && this.readerName.equals(((ReaderBase) o).getName()) && this.organization.equals(((ReaderBase) o).getOrganization()) && this.firmwareVersion.equals(((ReaderBase) o).getFirmwareVersion()) && this.upgradeAvailable == ((ReaderBase) o).isUpgradeAvailable();
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.readerId.hashCode();
        h *= 1000003;
        h ^= this.readerName.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        h *= 1000003;
        h ^= this.firmwareVersion.hashCode();
        h *= 1000003;
        // Precedence makes this (flag >>> 32) ^ flag, folding the high 32 bits into the low ones
        // before the compound assignment narrows it to int. For example, flag 1 gives 0 ^ 1 = 1,
        // so h ^= 1.
        h ^= this.upgradeAvailable >>> 32L ^ this.upgradeAvailable;
        return h;
    }

    @Override
    public String toString() {
        return "PersistedReader{id=" + this.readerId + ", " +
                "name=" + this.readerName + ", " +
                "organization=" + this.organization + ", " +
                "firmwareVersion=" + this.firmwareVersion + ", " +
                "isUpgradeAvailable=" + this.upgradeAvailable + "}";
    }
}
