package com.nortafen.sdk.commercial.firmware;

import android.bluetooth.BluetoothAdapter;

/** On when this phone's Bluetooth is on; the app starts its Bluetooth service only then. */
public class FeatureFlags {
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
