package com.nortafen.smartreader.bluetooth;

import android.app.Notification;
import android.support.v4.app.NotificationManagerCompat;

import com.nortafen.sdk.commercial.BluetoothServiceController;

/**
 * Injector for BluetoothBroadcastReceiver. Handles injecting dependencies into the Receiver
 */
public final class BluetoothReceiverInjector {

  /**
   * Sets the notification to be displayed when Bluetooth is off for the receiver
   * @param receiver Instance to be injected
   * @param notification Notification injected by Dagger
   */
  public static void setNotification(BluetoothBroadcastReceiver receiver, Notification notification) {
    // Writes the package-private field directly, so this class must stay in the receiver's
    // package.
    receiver.notification = notification;
  }

  /**
   * Sets the Android Notification Manager used to handle showing the notification
   * @param receiver Instance to be injected
   * @param notificationManager NotificationManager injected by Dagger
   */
  public static void setNotificationManager(BluetoothBroadcastReceiver receiver, NotificationManagerCompat notificationManager) {
    // Must be set before a broadcast arrives, since onReceive calls notify and cancel on it
    // without a null check.
    receiver.notificationManager = notificationManager;
  }

  /**
   * Sets the controller used to monitor the state of Bluetooth
   * @param receiver Instance to inject
   * @param bluetoothMonitor Controller injected by Dagger
   */
  public static void setBluetoothMonitor(BluetoothBroadcastReceiver receiver, BluetoothServiceController bluetoothMonitor) {
    // Same for the monitor: onReceive calls start and stop on it unguarded.
    receiver.bluetoothMonitor = bluetoothMonitor;
  }
}
