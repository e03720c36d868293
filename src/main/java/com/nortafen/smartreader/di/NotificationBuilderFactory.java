/*
 * Returns a notification builder that has not been built yet, taking the Context from the SDK
 * configuration and the channel id from the given channel, so callers add anything further and
 * call build() themselves.
 */
package com.nortafen.smartreader.di;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.nortafen.sdk.Configuration;
import com.nortafen.sdk.common.Channel;
import com.remotelock.mobilekey.R;

/** The "credential presented" notification, posted when a reader reports a presented card. */
public final class NotificationBuilderFactory {
  public static NotificationCompat.Builder provideNotificationBuilder(Configuration sdkClient, Channel channel) {
    Context context = sdkClient.context();
    // Auto-cancel removes the notification once the user taps it.
    return new NotificationCompat.Builder(context, channel.getId())
        .setSmallIcon(R.drawable.action_bar_logo)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.credential_presented_notification_text))
        .setAutoCancel(true);
  }
}
