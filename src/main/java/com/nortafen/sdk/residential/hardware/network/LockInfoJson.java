/*
 * Holds the lock description record as immutable fields and implements HardwareTimeRecord's
 * getters, equality, hashing and string form. The constructor rejects null for eight of the string
 * fields and accepts a null zipcode. equals compares against any HardwareTimeRecord through its
 * getters, and hashCode combines the same ten values, so equal records also hash equally.
 */
package com.nortafen.sdk.residential.hardware.network;

abstract class LockInfoJson extends HardwareTimeRecord {
    private final String clientId;
    private final String name;
    private final String brand;
    private final String description;
    private final String deviceCert;
    private final String hardwareCert;
    private final String sessionCert;
    private final String lockVersion;
    private final double timeOffset;
    private final String zipcode;

    /**
     * The null checks run in parameter order, so only the first null is reported. For example, if
     * both clientId and name are null, the message is "Null clientId".
     */
    LockInfoJson(String clientId, String name, String brand, String description, String deviceCert, String hardwareCert, String sessionCert, String lockVersion, double timeOffset, String zipcode) {
        if (clientId == null) {
            throw new NullPointerException("Null clientId");
        }
        this.clientId = clientId;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (brand == null) {
            throw new NullPointerException("Null brand");
        }
        this.brand = brand;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (deviceCert == null) {
            throw new NullPointerException("Null deviceCert");
        }
        this.deviceCert = deviceCert;
        if (hardwareCert == null) {
            throw new NullPointerException("Null hardwareCert");
        }
        this.hardwareCert = hardwareCert;
        if (sessionCert == null) {
            throw new NullPointerException("Null sessionCert");
        }
        this.sessionCert = sessionCert;
        if (lockVersion == null) {
            throw new NullPointerException("Null lockVersion");
        }
        this.lockVersion = lockVersion;
        // timeOffset is a primitive and cannot be null, and zipcode is stored without a check
        // because it is the one optional field.
        this.timeOffset = timeOffset;
        this.zipcode = zipcode;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDeviceCert() {
        return deviceCert;
    }

    /**
     * The argument may be any HardwareTimeRecord, not only a LockInfoJson. Values are compared
     * through its getters, and the nullable zipcode is compared null-aware.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof HardwareTimeRecord) {
            HardwareTimeRecord that = (HardwareTimeRecord) other;
            // timeOffset is compared by bit pattern, so 0.0 and -0.0 are unequal, while two NaN
            // values with the same bits are equal, matching the bits used in hashCode.
            return clientId.equals(that.getClientId())
                    && name.equals(that.getName())
                    && brand.equals(that.getBrand())
                    && description.equals(that.getDescription())
                    && deviceCert.equals(that.getDeviceCert())
                    && hardwareCert.equals(that.getHardwareCert())
                    && sessionCert.equals(that.getSessionCert())
                    && lockVersion.equals(that.getLockVersion())
                    && Double.doubleToLongBits(timeOffset) == Double.doubleToLongBits(that.getTimeOffset())
                    && (zipcode == null ? that.getZipcode() == null : zipcode.equals(that.getZipcode()));
        }
        return false;
    }

    @Override
    public String getHardwareCert() {
        return hardwareCert;
    }

    @Override
    public String getSessionCert() {
        return sessionCert;
    }

    @Override
    public String getLockVersion() {
        return lockVersion;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, using int
        // overflow. After the first field, result is 1000003 ^ clientId.hashCode().
        int result = 1;
        result *= 1000003;
        result ^= clientId.hashCode();
        result *= 1000003;
        result ^= name.hashCode();
        result *= 1000003;
        result ^= brand.hashCode();
        result *= 1000003;
        result ^= description.hashCode();
        result *= 1000003;
        result ^= deviceCert.hashCode();
        result *= 1000003;
        result ^= hardwareCert.hashCode();
        result *= 1000003;
        result ^= sessionCert.hashCode();
        result *= 1000003;
        result ^= lockVersion.hashCode();
        result *= 1000003;
        // The 64-bit pattern is folded into an int by XORing its high and low halves. For 0.0 the
        // bits are 0, so the term is 0; for -0.0 the bits are 0x8000000000000000, so the term is
        // 0x80000000.
        result ^= (int) ((Double.doubleToLongBits(timeOffset) >>> 32) ^ Double.doubleToLongBits(timeOffset));
        result *= 1000003;
        // A null zipcode contributes 0, which keeps the hash defined for the one field that may be
        // null.
        result ^= (zipcode == null) ? 0 : zipcode.hashCode();
        return result;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    public String getZipcode() {
        return zipcode;
    }

    @Override
    public String toString() {
        // Every field is printed, including the three certificate strings and a null zipcode shown
        // as "null".
        return "LockInfoJson{clientId=" + clientId + ", name=" + name + ", brand=" + brand + ", description=" + description + ", deviceCert="
                + deviceCert + ", hardwareCert=" + hardwareCert + ", sessionCert=" + sessionCert + ", lockVersion=" + lockVersion + ", timeOffset=" + timeOffset
                + ", zipcode=" + zipcode + "}";
    }
}
