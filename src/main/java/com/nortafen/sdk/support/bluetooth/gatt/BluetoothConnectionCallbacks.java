package com.nortafen.sdk.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;

/**
 * Listeners are held by weak reference. The caller must keep its own reference to keep receiving
 * events.
 */
public interface BluetoothConnectionCallbacks
{
    /**
     * Called when a device connects to the gatt server
     *
     * @param device The device that made the connection.
     */
    public void onConnected(BluetoothDevice device);

    /**
     * Called when a device disconnects from the gatt server
     *
     * @param device The device that disconnected.
     */
    public void onDisconnected(BluetoothDevice device);
}
