/*
 * Produces the platform ScanSettings that a scan is started with.
 */
package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanSettings;

public interface BluetoothScanSettings {
    ScanSettings build();
}
