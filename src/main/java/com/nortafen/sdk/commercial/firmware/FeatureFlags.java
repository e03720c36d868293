package com.nortafen.sdk.commercial.firmware;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether the Bluetooth features can run: the phone has a Bluetooth adapter and it is on. The app
 * starts the Bluetooth service, and asks the user to turn Bluetooth on, by this.
 */
public class FeatureFlags {
  public boolean isEnabled() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    return adapter != null && adapter.isEnabled();
  }
}
