package com.nortafen.sdk.hardware.bluetooth;

public enum BluetoothCapability {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN
}
