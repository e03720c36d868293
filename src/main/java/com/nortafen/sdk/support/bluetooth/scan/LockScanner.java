package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.nortafen.sdk.support.bluetooth.gatt.GattServer;

/**
 * Connects only to a reader whose advertisement flags new data: the byte after the lock UUID.
 */
public class LockScanner extends DefaultScanner {
    public LockScanner(GattServer gattServer) {
        super(gattServer);
    }

    @Override
    public void onScanResult(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = record == null ? null : record.getManufacturerSpecificData(0x015E);
        if (data != null && data.length >= 17 && data[data.length == 17 ? 16 : 17] != 0) {
            super.onScanResult(result);
        }
    }
}
