/*
 * Hands out NotificationManagerCompat for the given Context, the support-library wrapper used to
 * post and cancel notifications.
 */
package com.nortafen.smartreader.di;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public final class NotificationManagerFactory {
  public static NotificationManagerCompat provideNotificationManager(Context context) {
    return NotificationManagerCompat.from(context);
  }
}
