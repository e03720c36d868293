/*
 * On each scan result, asks the GATT server to connect to the advertising device; LockScanner
 * filters results first and delegates here for the connect.
 */
package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.gatt.GattServer;
import com.nortafen.sdk.support.logging.Unilog;

/**
 * Connects the GATT server to each reader the scan finds.
 */
public class DefaultScanner implements BluetoothScanCallback {
    private final GattServer gattServer;

    public DefaultScanner(GattServer gattServer) {
        this.gattServer = gattServer;
    }

    @Override
    public void onScanResult(ScanResult result) {
        try {
            gattServer.connect(result.getDevice());
        } catch (NotInitializedException e) {
            Unilog.debug(e, "GATT server closed");
        }
    }
}
