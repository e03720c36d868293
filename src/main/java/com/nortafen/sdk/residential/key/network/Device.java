/*
 * Declares a lock record from the key list as abstract getters, covering identity and firmware,
 * power readings, statistics, features and permissions; $AutoValue_Device supplies stored values
 * for them. jsonAdapter gives Moshi a DeviceImpl.DeviceAdapter built from the given Moshi.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.util.List;

/** A lock in the key list with its stats, features and permissions. */
public abstract class Device {

    public abstract String getId();

    public abstract String getName();

    public abstract String getBrand();

    public abstract String getDescription();

    public abstract String getStatus();

    public abstract String getBoltState();

    public abstract String getBoltStateTime();

    public abstract String getUpgradeStatus();

    public abstract String getFirmwareVersion();

    public abstract String getUpgradeVersion();

    /**
     * Boxed, and $AutoValue_Device stores it without a null check, so callers must allow null here
     * and in the two power getters below.
     */
    public abstract Integer getBatteryLevel();

    public abstract Integer getBatteryChargeStatus();

    public abstract Integer getMainPowerStatus();

    public abstract String getDeviceCertToken();

    public abstract double getTimeOffset();

    public abstract int getHardwareType();

    public abstract KeyStatusRecord getStats();

    public abstract List<Feature> getFeatures();

    public abstract List<PermissionJson> getPermissions();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<Device> jsonAdapter(Moshi moshi) {
        return new DeviceImpl.DeviceAdapter(moshi);
    }
}
