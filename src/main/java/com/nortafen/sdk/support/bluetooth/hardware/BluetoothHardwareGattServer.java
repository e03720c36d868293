/*
 * Wraps a GATT server that may be null and forwards calls to it. Every method except isEnabled
 * uses the server directly, so check isEnabled first.
 */
package com.nortafen.sdk.support.bluetooth.hardware;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * The opened GATT server, or none when the phone could not open one.
 */
public class BluetoothHardwareGattServer {
    private final BluetoothGattServer server;

    public BluetoothHardwareGattServer(BluetoothGattServer server) {
        this.server = server;
    }

    public boolean isEnabled() {
        return server != null;
    }

    public boolean addService(BluetoothGattService service) {
        return server.addService(service);
    }

    public void close() {
        server.close();
    }

    public boolean connect(BluetoothDevice device) {
        // Passing false for autoConnect asks for a direct connection instead of waiting for the
        // device to become available.
        return server.connect(device, false);
    }

    public boolean sendResponse(BluetoothDevice device, int requestId, int offset, byte[] value) {
        // Every response reports GATT_SUCCESS; only the request id, offset and value vary.
        return server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
    }

    public List<BluetoothGattService> getServices() {
        return server.getServices();
    }
}
