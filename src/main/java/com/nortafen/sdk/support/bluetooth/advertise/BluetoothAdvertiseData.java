/*
 * Lets callers get the AdvertiseData to broadcast without knowing how it is built.
 */
package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseData;

public interface BluetoothAdvertiseData {
    AdvertiseData getAdvertiseData();
}
