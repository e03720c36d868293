package com.nortafen.sdk.hardware.bluetooth;

import io.reactivex.Single;

/**
 * Whether this phone can act as a Bluetooth LE peripheral (advertise).
 */
public interface BleDevice {
    Single<BluetoothCapability> getSupportsPeripheralMode();
}
