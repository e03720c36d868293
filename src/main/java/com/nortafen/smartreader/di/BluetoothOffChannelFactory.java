/*
 * Returns a new channel on every call, with the fixed id "bluetooth", a name read through the
 * given context and default importance.
 */
package com.nortafen.smartreader.di;

import android.app.NotificationManager;
import android.content.Context;

import com.nortafen.sdk.common.Channel;
import com.remotelock.mobilekey.R;

/** The channel of the "Bluetooth is off" notification. */
public final class BluetoothOffChannelFactory {
  public static Channel provideChannel(Context context) {
    return new Channel(context, "bluetooth", context.getString(R.string.bluetooth_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
  }
}
