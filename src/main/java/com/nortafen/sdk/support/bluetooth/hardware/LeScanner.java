/*
 * Wraps the platform LE scanner, which may be null, and passes scan start and stop calls straight
 * through to it.
 */
package com.nortafen.sdk.support.bluetooth.hardware;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * The LE scanner; it is missing while Bluetooth is off.
 */
public class LeScanner {
    private final BluetoothLeScanner scanner;

    LeScanner(BluetoothLeScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * Callers check this first: startScan and stopScan dereference the scanner and throw
     * NullPointerException when it is null.
     */
    public boolean isEnabled() {
        return scanner != null;
    }

    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        scanner.startScan(filters, settings, callback);
    }

    public void stopScan(ScanCallback callback) {
        scanner.stopScan(callback);
    }
}
