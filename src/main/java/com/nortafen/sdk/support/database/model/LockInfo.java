/*
 * Holds one lock's stored details, fixed by the constructor, plus a bolt state, features and
 * permissions that setters may replace later. As a Device it is keyed by its id. It finds a
 * permission by that permission's key, and it orders itself against any Device by comparing its id
 * with the other device's key.
 */
package com.nortafen.sdk.support.database.model;

import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.Device;
import com.nortafen.sdk.support.persistence.MainPowerStatus;
import com.nortafen.sdk.support.persistence.Prioritized;
import com.nortafen.sdk.support.persistence.Property;

import java.util.Collections;
import java.util.Set;

/**
 * A lock row of the secure database with its bolt state, features and permissions. Locks are keyed
 * and ordered by id.
 */
public class LockInfo implements Device {
    private final String id;
    private final String name;
    private final String brand;
    private final FirmwareVersion firmwareVersion;
    private final int hardwareType;
    private final int activePermissions;
    private final int availableKeys;
    private final int pendingPermissions;
    private final int totalKeys;
    private final int batteryLevel;
    private final BatteryChargeStatus batteryStatus;
    private final MainPowerStatus powerStatus;
    private BoltState boltState;
    /**
     * Both sets start empty, so getProperty returns null before setPermissions is called; each
     * setter keeps the set reference it is given.
     */
    private Set<Prioritized> features = Collections.emptySet();
    private Set<Property> permissions = Collections.emptySet();

    public LockInfo(String id, String name, String brand, FirmwareVersion firmwareVersion, int hardwareType,
                    int activePermissions, int availableKeys, int pendingPermissions, int totalKeys,
                    int batteryLevel, BatteryChargeStatus batteryStatus, MainPowerStatus powerStatus) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.firmwareVersion = firmwareVersion;
        this.hardwareType = hardwareType;
        this.activePermissions = activePermissions;
        this.availableKeys = availableKeys;
        this.pendingPermissions = pendingPermissions;
        this.totalKeys = totalKeys;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
        this.powerStatus = powerStatus;
    }

    public String getId() {
        return id;
    }

    public void setBoltState(BoltState boltState) {
        this.boltState = boltState;
    }

    public void setFeatures(Set<Prioritized> features) {
        this.features = features;
    }

    public void setPermissions(Set<Property> permissions) {
        this.permissions = permissions;
    }

    @Override
    public String getKey() {
        return id;
    }

    /**
     * The permission whose key (permission id) is the given one, or null.
     */
    @Override
    public Property getProperty(String key) {
        // This needs a non-null permission set: the linear scan returns the first permission whose
        // key equals the argument, or null when none does.
        for (Property permission : permissions) {
            if (permission.getKey().equals(key)) {
                return permission;
            }
        }
        return null;
    }

    @Override
    public int compareTo(Device other) {
        // Uses plain String ordering, so for example "A10" sorts before "A9" because '1' comes
        // before '9'.
        return id.compareTo(other.getKey());
    }
}
