package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

/**
 * Builds one scan filter; two builders match when they would find the same readers.
 */
public interface BluetoothScanFilterBuilder extends Comparable {
    ScanFilter build();

    boolean matchesFilter(BluetoothScanFilterBuilder scanFilterBuilder);
}
