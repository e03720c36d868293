/*
 * Answers whether a Bluetooth feature is available, unavailable or unknown.
 */
package com.nortafen.sdk.hardware.bluetooth;

public enum BluetoothCapability {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN;

    public boolean isSupported() {
        return this == AVAILABLE;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }
}
