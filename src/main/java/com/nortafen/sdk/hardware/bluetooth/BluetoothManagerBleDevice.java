/*
 * Reports whether the device can act as a Bluetooth LE peripheral by checking for an LE advertiser
 * on the current adapter, and wraps the answer in an already-completed Single.
 */
package com.nortafen.sdk.hardware.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.nortafen.sdk.support.bluetooth.hash.BluetoothUtilsKt;

import io.reactivex.Single;

public final class BluetoothManagerBleDevice implements BleDevice {

    private final Context context;

    @Override
    public Single<BluetoothCapability> getSupportsPeripheralMode() {
        BluetoothCapability canAdvertise;
        // With Bluetooth off the advertiser cannot be checked
        if (!BluetoothUtilsKt.isBluetoothEnabled(context)) {
            canAdvertise = BluetoothCapability.UNKNOWN;
        } else {
            BluetoothAdapter adapter = BluetoothUtilsKt.getBluetoothAdapter(context);
            // A null adapter and a null advertiser both give UNAVAILABLE. The check runs when the
            // method is called, not when the Single is subscribed.
            canAdvertise = (adapter != null &&
                adapter.getBluetoothLeAdvertiser() != null) ?
                BluetoothCapability.AVAILABLE :
                BluetoothCapability.UNAVAILABLE;
        }

        return Single.just(canAdvertise);
    }

    public BluetoothManagerBleDevice(Context context) {
        this.context = context;
    }

}
