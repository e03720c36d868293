package com.nortafen.sdk.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** A notification channel, registered with the system where channels exist (Android 8 and later). */
public class Channel {
  private final String id;

  public Channel(Context context, String id, CharSequence name, int importance) {
    this.id = id;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(id, name, importance));
    }
  }

  public String getId() {
    return id;
  }
}
