/*
 * Wraps a BluetoothAdapter that may be null; isEnabled returns false when the adapter is missing
 * or switched off.
 */
package com.nortafen.sdk.support.bluetooth.hardware;

import android.bluetooth.BluetoothAdapter;

/**
 * The adapter, or none when the phone has no Bluetooth.
 */
public class BluetoothAdapterWrapper {
    private final BluetoothAdapter adapter;

    public BluetoothAdapterWrapper(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Needs a non-null adapter, or it throws NullPointerException, so check first; getScanner has
     * the same requirement.
     */
    public BluetoothAdvertiser getAdvertiser() {
        return new BluetoothAdvertiser(adapter.getBluetoothLeAdvertiser());
    }

    public LeScanner getScanner() {
        return new LeScanner(adapter.getBluetoothLeScanner());
    }
}
