/*
 * Caches the peripheral-mode capability in private shared preferences, so the adapter is only
 * queried until a definite answer is known. On subscription it reads a stored int and maps 1 and 0
 * to AVAILABLE and UNAVAILABLE. Otherwise it asks BluetoothManagerBleDevice synchronously and
 * stores the result unless that result is UNKNOWN.
 */
package com.nortafen.sdk.hardware.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;

public final class SharedPrefsBleDevice implements BleDevice {

    private final Context context;
    private final BluetoothManagerBleDevice bleManagerBleDevice;

    /**
     * This encoding must match the cases read below. -1 is also the default for a missing key, so
     * UNKNOWN is never stored and is checked again on the next call.
     */
    private int capabilityToInt(BluetoothCapability capability) {
        switch(capability) {
            case AVAILABLE:
                return 1;
            case UNAVAILABLE:
                return 0;
            case UNKNOWN:
                return -1;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Single<BluetoothCapability> getSupportsPeripheralMode() {
        return Single.create(
                (SingleOnSubscribe<BluetoothCapability>) it -> {
                    SharedPreferences prefs = context.getSharedPreferences("com.nortafen.DEVICE_PREFERENCES", Context.MODE_PRIVATE);
                    int canAdvertCurrently;

                    BluetoothCapability canAdvertise;
                    switch (prefs.getInt("com.nortafen.CAN_ADVERTISE_KEY", -1)) {
                        case 1:
                            canAdvertise = BluetoothCapability.AVAILABLE;
                            break;
                        case 0:
                            canAdvertise = BluetoothCapability.UNAVAILABLE;
                            break;
                        default:
                            // Not cached yet: ask the adapter and cache only a definite answer
                            canAdvertise = bleManagerBleDevice.getSupportsPeripheralMode().blockingGet();
                            // The blocking call runs on the io thread chosen by subscribeOn, not
                            // on the subscriber's thread.
                            canAdvertCurrently = capabilityToInt(canAdvertise);
                            if (canAdvertCurrently != -1) {
                                // Example: the adapter reports AVAILABLE, so 1 is stored. Later
                                // subscriptions then return AVAILABLE without touching Bluetooth,
                                // even if Bluetooth is turned off afterwards.
                                prefs.edit().putInt("com.nortafen.CAN_ADVERTISE_KEY", canAdvertCurrently).apply();
                            }
                    }

                    it.onSuccess(canAdvertise);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SharedPrefsBleDevice(Context context, BluetoothManagerBleDevice bleManagerBleDevice) {
        this.context = context;
        this.bleManagerBleDevice = bleManagerBleDevice;
    }

}
