/*
 * Provider methods for the commercial Bluetooth layer: one UpgradeController object is handed out
 * as both CommercialModel and DeviceSession, a string key is mapped to a fixed UUID, and the
 * adapter's state broadcasts become an Observable that emits when Bluetooth starts switching off.
 */
package com.nortafen.sdk.commercial.injection;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nortafen.sdk.commercial.firmware.UpgradeController;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public abstract class BluetoothModule {

    /**
     * The controller passed in comes back unchanged, only upcast, and provideProtocolClient below
     * does the same for DeviceSession.
     */
    static CommercialModel provideModel(UpgradeController controller) {
        return controller;
    }

    static DeviceSession provideProtocolClient(UpgradeController controller) {
        return controller;
    }

    // With no matching environment marker, UUID.fromString receives null and throws.
    static UUID uuidForEnvironment(String websocketKey) {
        // Branches are tested in order and the first marker found wins, so a key containing both
        // "hny-stg" and "ntk-prd" gets the first UUID, and "ntk-stg" and "ntk-prd" share one
        // value.
        String uuid = null;
        if (websocketKey.contains("hny-stg")) {
            uuid = "17d5348a-752c-af6e-d66c-2831fe44363c";
        } else if (websocketKey.contains("hny-prd")) {
            uuid = "efa8f686-6c90-b5ad-ce97-2fa1b31446d1";
        } else if (websocketKey.contains("ntk-stg")
            || websocketKey.contains("ntk-prd")) {
            uuid = "d6d9d8b5-ded5-494a-9bd0-c78e57976bb4";
        } else if (websocketKey.contains("uni-stg")) {
            uuid = "b2ab0460-4283-d0ca-7435-ad796532d830";
        } else if (websocketKey.contains("rlk-stg")) {
            uuid = "019a5385-a857-833a-d21a-3398d9d3accd";
        } else if (websocketKey.contains("rlk-prd")) {
            uuid = "e13c0b23-a5bc-8750-a2de-4f773419ec45";
        } else if (websocketKey.contains("uni-prd")) {
            uuid = "8605abd5-9250-e3fa-5844-5a7295009570";
        }
        return UUID.fromString(uuid);
    }

    static Observable<BluetoothState> observeBluetoothState(Context context) {
        // Each subscriber registers its own receiver, and the cancellable unregisters it when that
        // subscription is disposed; the code only calls onNext, so the stream has no completion of
        // its own.
        return Observable.create((ObservableOnSubscribe<BluetoothState>) emitter -> {
            BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An intent lacking the extra reads as -1, which matches no state, so only
                    // STATE_TURNING_OFF emits and STATE_OFF and the turning-on states are ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        emitter.onNext(BluetoothState.INSTANCE);
                    }
                }
            };
            context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            emitter.setCancellable(() -> context.unregisterReceiver(bluetoothReceiver));
        });
    }
}
