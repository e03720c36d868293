/*
 * Supplies BLE advertise settings by building them from the AdvertiseSettings.Builder it was given
 * each time they are requested.
 */
package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseSettings;

public class AdvertiseSettingsBuilder implements BluetoothAdvertiseSettings {
    private final AdvertiseSettings.Builder builder;

    public AdvertiseSettingsBuilder(AdvertiseSettings.Builder builder) {
        this.builder = builder;
    }

    @Override
    public AdvertiseSettings getAdvertiseSettings() {
        // Calls build() on every request, so a change made to the builder later shows up in the
        // next result.
        return builder.build();
    }
}
