package com.nortafen.sdk.support.bluetooth.hardware;

import android.bluetooth.BluetoothGattServerCallback;

/**
 * Access to the phone's Bluetooth LE hardware: its adapter and its GATT server.
 */
public interface BluetoothLeWrapper {
    BluetoothAdapterWrapper getAdapter();

    BluetoothHardwareGattServer openGattServer(BluetoothGattServerCallback callbacks);
}
