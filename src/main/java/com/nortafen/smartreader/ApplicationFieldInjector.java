/*
 * Assigns collaborators straight onto the package-private fields of a SmartReaderApplication, with
 * one static setter per field, so that code in this package can fill an instance without going
 * through its own injection. Each setter only stores its argument. There is no null check and no
 * required order between setters, and a repeated call overwrites the earlier value.
 */
package com.nortafen.smartreader;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.nortafen.sdk.commercial.BluetoothServiceController;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.firmware.FeatureFlags;
import com.nortafen.sdk.notifications.NotificationConfig;
import com.nortafen.smartreader.ui.BluetoothCheckLifecycle;

/**
 * This works only because the target fields are package-private and this class shares their
 * package. Making any of those fields private would break the matching setter.
 */
public final class ApplicationFieldInjector {
  public static void setSdkEvents(SmartReaderApplication instance, ReaderEnrollmentManager sdkEvents) {
    instance.sdkEvents = sdkEvents;
  }

  public static void setNotificationManager(SmartReaderApplication instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void setNotificationBuilder(SmartReaderApplication instance, NotificationCompat.Builder notificationBuilder) {
    instance.notificationBuilder = notificationBuilder;
  }

  public static void setActivityLifecycleCallbacks(SmartReaderApplication instance,
      BluetoothCheckLifecycle activityLifecycleCallbacks) {
    instance.activityLifecycleCallbacks = activityLifecycleCallbacks;
  }

  public static void setSdkSetup(SmartReaderApplication instance, BluetoothServiceController sdkSetup) {
    instance.sdkSetup = sdkSetup;
  }

  public static void setFeatureFlags(SmartReaderApplication instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setNotificationConfig(SmartReaderApplication instance,
      NotificationConfig notificationConfig) {
    instance.notificationConfig = notificationConfig;
  }
}
