/*
 * Lets callers get the AdvertiseSettings for advertising without knowing how they are built.
 */
package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseSettings;

public interface BluetoothAdvertiseSettings {
    AdvertiseSettings getAdvertiseSettings();
}
