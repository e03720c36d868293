/*
 * Keeps a map from device address to its BluetoothScanCallback, shared by all three methods. Each
 * method holds the instance lock, so two concurrent lookups of a new address create only one
 * engine.
 */
package com.nortafen.sdk.support.bluetooth.connection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * One protocol engine per device address, made from the provider the first time the address is seen.
 */
public class BluetoothCallbackConfig {
    private final Provider<BluetoothScanCallback> provider;
    private final Map<String, BluetoothScanCallback> callbacks = new HashMap<>();

    public BluetoothCallbackConfig(Provider<BluetoothScanCallback> provider) {
        this.provider = provider;
    }

    public synchronized BluetoothScanCallback getCallback(String address) {
        // A null address returns null before the map is touched, so no engine is created for it.
        if (address == null) {
            return null;
        }
        BluetoothScanCallback callback = callbacks.get(address);
        if (callback == null) {
            callback = provider.get();
            callbacks.put(address, callback);
        }
        return callback;
    }

    public synchronized void register(String address, BluetoothScanCallback callback) {
        callbacks.put(address, callback);
    }

    /**
     * After removal, the next getCallback for this address asks the provider for a fresh engine.
     */
    public synchronized void unregister(String address) {
        callbacks.remove(address);
    }
}
