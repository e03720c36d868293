/*
 * Returns a new channel on each call, with the fixed id "credentials", a name read through the
 * given context and default importance.
 */
package com.nortafen.smartreader.di;

import android.app.NotificationManager;
import android.content.Context;

import com.nortafen.sdk.common.Channel;
import com.remotelock.mobilekey.R;

/** The channel of the "credential presented" notification. */
public final class CredentialChannelFactory {
  public static Channel provideChannel(Context context) {
    return new Channel(context, "credentials", context.getString(R.string.credential_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
  }
}
