/*
 * Implements BluetoothLeWrapper by fetching the system BluetoothManager from the stored context
 * and wrapping the adapter or GATT server it returns.
 */
package com.nortafen.sdk.support.bluetooth.wrapper;

import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.nortafen.sdk.support.bluetooth.hardware.BluetoothAdapterWrapper;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothHardwareGattServer;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothLeWrapper;

/**
 * Reaches the hardware through the context's BluetoothManager.
 */
public class BluetoothContextProvider implements BluetoothLeWrapper {
    private final Context context;

    public BluetoothContextProvider(Context context) {
        this.context = context;
    }

    /**
     * The manager is looked up again on every call and never cached, so both getAdapter and
     * openGattServer go through the system service each time.
     */
    private BluetoothManager manager() {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Override
    public BluetoothAdapterWrapper getAdapter() {
        return new BluetoothAdapterWrapper(manager().getAdapter());
    }

    @Override
    public BluetoothHardwareGattServer openGattServer(BluetoothGattServerCallback callbacks) {
        // Each call opens a separate GATT server, and that server's events go to the given
        // callbacks.
        return new BluetoothHardwareGattServer(manager().openGattServer(context, callbacks));
    }
}
