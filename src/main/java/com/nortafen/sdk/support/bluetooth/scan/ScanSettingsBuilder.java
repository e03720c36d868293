/*
 * Adapts a preconfigured ScanSettings.Builder to BluetoothScanSettings; each build call produces
 * settings from the builder's state at that moment.
 */
package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanSettings;

public class ScanSettingsBuilder implements BluetoothScanSettings {
    private final ScanSettings.Builder builder;

    public ScanSettingsBuilder(ScanSettings.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ScanSettings build() {
        return builder.build();
    }
}
