/*
 * Turns Bluetooth adapter state broadcasts into a notification and a start or stop of the
 * Bluetooth controller. Off posts the notification and stops the controller, and on cancels it and
 * starts the controller. onReceive first hands itself to the application's
 * injectBluetoothReceiver, and the three fields must be set by then because both branches
 * dereference them.
 */
package com.nortafen.smartreader.bluetooth;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.nortafen.sdk.commercial.BluetoothServiceController;
import com.nortafen.smartreader.SmartReaderApplication;

public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    /**
     * String.hashCode is defined by the language, so notify and cancel address the same
     * notification id.
     */
    private static final int NOTIFICATION_ID =
            "com.nortafen.smartreader.bluetooth.NOTIFICATION_ID".hashCode();

    Notification notification;
    NotificationManagerCompat notificationManager;
    BluetoothServiceController bluetoothMonitor;

    @Override public void onReceive(Context context, Intent intent) {
        ((SmartReaderApplication) context.getApplicationContext()).injectBluetoothReceiver(this);

        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            if (extras == null) {
                return;
            }
            int state =
                    extras.getInt(BluetoothAdapter.EXTRA_STATE);
            // getInt returns 0 when EXTRA_STATE is absent; 0 and the turning-on and turning-off
            // states match neither branch, so nothing happens.
            if (state == BluetoothAdapter.STATE_OFF) {
                notificationManager.notify(NOTIFICATION_ID, notification);
                bluetoothMonitor.stop();
            } else if (state == BluetoothAdapter.STATE_ON) {
                notificationManager.cancel(NOTIFICATION_ID);
                bluetoothMonitor.start();
            }
        }
    }
}
