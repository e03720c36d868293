/*
 * Holds one lock record from the key list as immutable final fields and returns each through the
 * matching Device getter. The constructor is the only place values enter: it throws
 * NullPointerException for a null required field before storing it, and stores the optional ones
 * as given. After construction, every getter for a required field returns a non-null value.
 */
package com.nortafen.sdk.residential.key.network;

import java.util.List;

/** Generated value of Device. */
abstract class $AutoValue_Device extends Device {
    private final String id;
    private final String name;
    private final String brand;
    private final String description;
    private final String status;
    private final String boltState;
    private final String boltStateTime;
    private final String upgradeStatus;
    private final String firmwareVersion;
    private final String upgradeVersion;
    /**
     * The three power fields are boxed Integer, so they can hold null, unlike timeOffset and
     * hardwareType, which are primitives and always hold a number.
     */
    private final Integer batteryLevel;
    private final Integer batteryChargeStatus;
    private final Integer mainPowerStatus;
    private final String deviceCertToken;
    private final double timeOffset;
    private final int hardwareType;
    private final KeyStatusRecord stats;
    private final List<Feature> features;
    private final List<PermissionJson> permissions;

    /**
     * Checks run in parameter order, so with several nulls only the first is reported: a null name
     * together with a null stats throws "Null name", and no object is built. upgradeVersion, the
     * three power fields and deviceCertToken skip the check.
     */
    $AutoValue_Device(String id, String name, String brand, String description, String status, String boltState, String boltStateTime, String upgradeStatus, String firmwareVersion, String upgradeVersion, Integer batteryLevel, Integer batteryChargeStatus, Integer mainPowerStatus, String deviceCertToken, double timeOffset, int hardwareType, KeyStatusRecord stats, List<Feature> features, List<PermissionJson> permissions) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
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
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        // No check here: boltState and boltStateTime may be null.
        this.boltState = boltState;
        this.boltStateTime = boltStateTime;
        if (upgradeStatus == null) {
            throw new NullPointerException("Null upgradeStatus");
        }
        this.upgradeStatus = upgradeStatus;
        if (firmwareVersion == null) {
            throw new NullPointerException("Null firmwareVersion");
        }
        this.firmwareVersion = firmwareVersion;
        this.upgradeVersion = upgradeVersion;
        this.batteryLevel = batteryLevel;
        this.batteryChargeStatus = batteryChargeStatus;
        this.mainPowerStatus = mainPowerStatus;
        this.deviceCertToken = deviceCertToken;
        this.timeOffset = timeOffset;
        this.hardwareType = hardwareType;
        // stats, features and permissions keep the references passed in. An empty list passes the
        // check; only null is rejected.
        if (stats == null) {
            throw new NullPointerException("Null stats");
        }
        this.stats = stats;
        if (features == null) {
            throw new NullPointerException("Null features");
        }
        this.features = features;
        if (permissions == null) {
            throw new NullPointerException("Null permissions");
        }
        this.permissions = permissions;
    }

    /**
     * Never null, since the constructor rejects a null id.
     */
    @Override
    public String getId() {
        return id;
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
    public String getStatus() {
        return status;
    }

    @Override
    public String getBoltState() {
        return boltState;
    }

    @Override
    public String getBoltStateTime() {
        return boltStateTime;
    }

    @Override
    public String getUpgradeStatus() {
        return upgradeStatus;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    /**
     * May return null, because the constructor stores batteryLevel without a check, so unbox it
     * with care.
     */
    @Override
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public Integer getBatteryChargeStatus() {
        return batteryChargeStatus;
    }

    @Override
    public Integer getMainPowerStatus() {
        return mainPowerStatus;
    }

    @Override
    public String getDeviceCertToken() {
        return deviceCertToken;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    public int getHardwareType() {
        return hardwareType;
    }

    @Override
    public KeyStatusRecord getStats() {
        return stats;
    }

    /**
     * Returns the same list object given to the constructor, so later changes to that list show
     * here too.
     */
    @Override
    public List<Feature> getFeatures() {
        return features;
    }

    @Override
    public List<PermissionJson> getPermissions() {
        return permissions;
    }
}
