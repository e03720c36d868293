/*
 * Builds the notification on the SDK configuration's context, so its title and text are read
 * through that context, and posts it under the given channel's id.
 */
package com.nortafen.smartreader.di;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.nortafen.sdk.Configuration;
import com.nortafen.sdk.common.Channel;
import com.remotelock.mobilekey.R;

/** The "Bluetooth is off" notification; tapping it asks to turn Bluetooth on. */
public final class BluetoothOffNotificationFactory {
  public static Notification provideNotification(Configuration sdkClient, PendingIntent pendingIntent, Channel channel) {
    Context context = sdkClient.context();
    // Auto-cancel removes the notification once tapped, and the caller's pending intent is what
    // fires on the tap.
    return new NotificationCompat.Builder(context, channel.getId())
        .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
        .setContentTitle(context.getString(R.string.ble_notification_title))
        .setContentText(context.getString(R.string.ble_notification_content))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build();
  }
}
