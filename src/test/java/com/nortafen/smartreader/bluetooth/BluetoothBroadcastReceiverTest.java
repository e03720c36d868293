/*
 * Checks how the app reacts to Bluetooth adapter state broadcasts: turning the adapter off posts a
 * notification and starts a service with the stop-advertising action, and turning it on removes
 * that notification and starts the service with the start-advertising action. The helper
 * bluetoothTurns sends one broadcast and returns the action of the service start it caused.
 */
package com.nortafen.smartreader.bluetooth;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BluetoothBroadcastReceiverTest {
    /**
     * The notification is looked up by the hash of this string, so the assertions only find it if
     * the posting code uses the same id.
     */
    private static final int NOTIFICATION_ID = "com.nortafen.smartreader.bluetooth.NOTIFICATION_ID".hashCode();
    private final Application app = RuntimeEnvironment.getApplication();

    private String bluetoothTurns(int state) {
        // Cleared first so that getNextStartedService returns the start caused by this broadcast,
        // not one left over from app start or an earlier step.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Broadcast delivery runs on the main looper, so idling it lets the receiver run before
        // the started service is read; if no start was recorded, getAction is called on null and
        // the test fails there.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService().getAction();
    }

    @Test
    public void offPostsTheNotificationAndStopsTheServiceOnCancelsItAndStartsTheService() {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        // Bluetooth going off must both stop advertising and post the notification.
        assertEquals("com.nortafen.support.bluetooth.service.action.STOP_ADVERTISING", bluetoothTurns(BluetoothAdapter.STATE_OFF));
        assertNotNull(notifications.getNotification(NOTIFICATION_ID));

        // The same notification id is now gone, so turning Bluetooth back on cancels what turning
        // it off posted.
        assertEquals("com.nortafen.support.bluetooth.service.action.START_ADVERTISING", bluetoothTurns(BluetoothAdapter.STATE_ON));
        assertNull(notifications.getNotification(NOTIFICATION_ID));
    }
}
