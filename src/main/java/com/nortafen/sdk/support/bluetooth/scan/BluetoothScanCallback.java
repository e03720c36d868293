package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

/**
 * Hears the readers a scan finds.
 */
public interface BluetoothScanCallback {
    void onScanResult(ScanResult result);
}
