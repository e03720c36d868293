/*
 * Wraps the LE advertiser, which may be null, and forwards start and stop requests to it.
 */
package com.nortafen.sdk.support.bluetooth.hardware;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

/**
 * The LE advertiser; it is missing while Bluetooth is off or on phones that can't advertise.
 */
public class BluetoothAdvertiser {
    private final BluetoothLeAdvertiser advertiser;

    BluetoothAdvertiser(BluetoothLeAdvertiser advertiser) {
        this.advertiser = advertiser;
    }

    public boolean isEnabled() {
        // A null advertiser is the only case reported as disabled.
        return advertiser != null;
    }

    /**
     * Uses the advertiser without a null check, so call this only when isEnabled is true. Pass the
     * same callback to stopAdvertising to stop this advertisement.
     */
    public void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback callback) {
        advertiser.startAdvertising(settings, data, callback);
    }

    public void stopAdvertising(AdvertiseCallback callback) {
        advertiser.stopAdvertising(callback);
    }
}
