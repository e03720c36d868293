/*
 * Dagger factory for the service notification: get reads the Context and delegates to the static
 * provideNotification, which can also be called directly without a provider.
 */
package com.nortafen.smartreader.di;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.nortafen.sdk.common.Channel;
import com.remotelock.mobilekey.R;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The ongoing notification the Bluetooth service shows while it runs in the foreground. */
public final class RunningNotificationFactory implements Factory<Notification> {
  private final Provider<Context> contextProvider;

  public RunningNotificationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Notification get() {
    // Each call builds a new Notification, and nothing is cached.
    return provideNotification(contextProvider.get());
  }

  public static Notification provideNotification(Context context) {
    // Low importance lets the notification show without sound, and the id "service" names the
    // channel the notification is tied to.
    Channel channel = new Channel(context, "service", context.getString(R.string.service_channel_name), NotificationManager.IMPORTANCE_LOW);
    // Ongoing keeps the user from swiping the notification away, and the small icon is the
    // platform's Bluetooth status icon.
    return new NotificationCompat.Builder(context, channel.getId())
        .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.service_notification_text))
        .setOngoing(true)
        .build();
  }

  public static RunningNotificationFactory create(Provider<Context> contextProvider) {
    return new RunningNotificationFactory(contextProvider);
  }
}
