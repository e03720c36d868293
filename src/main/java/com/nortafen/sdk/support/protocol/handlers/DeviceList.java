package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.common.DeviceSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a list of devices and a completion flag.
 */
public class DeviceList {

    private final List<DeviceSetting> devices;
    private boolean complete = false;

    /**
     * Create a new cache.
     */
    public DeviceList() {
        devices = new ArrayList<>();
    }

    public void add(DeviceSetting... settings) {
        devices.addAll(Arrays.asList(settings));
    }

    /**
     * Is the device list complete a boolean property.
     *
     * @return True if finished.
     */
    public boolean isComplete() {
        return complete;
    }

    /**
     * Mark the device list as complete.
     */
    public void markComplete() {
        complete = true;
    }

    /**
     * Clear all devices from cache.
     */
    public void clear() {
        devices.clear();
    }

    /**
     * Get all registered devices.
     *
     * @return Registered devices.
     */
    public List<DeviceSetting> getDevices() {
        return devices;
    }

    /**
     * No devices were found?
     *
     * @return <code>true</code> if empty
     */
    public boolean isEmpty() {
        return devices.isEmpty();
    }
}
