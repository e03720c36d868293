/*
 * Checks where the Bluetooth-off prompt appears as screens follow each other. The launcher that
 * handles an invite link shows no "warnbluetooth" fragment, while the organization list it opens
 * does. The prompt's positive button asks the system to enable Bluetooth. Each screen is paused
 * before the next one is built, in the order the system uses.
 */
package com.nortafen.smartreader.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.nortafen.smartreader.ui.walletmain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BluetoothCheckLifecycleTest extends Screens {

    /** Each screen pauses as the next one opens, as the system has it, so the shared check fragment moves on with the user. */
    @Test
    public void bluetoothOffTheOrganizationListAsksToEnableItAndTheLauncherDoesNot() throws Exception {
        // The first launcher opens with Bluetooth on and is then paused, as when another screen
        // covers it.
        launch().pause();
        // Bluetooth is turned off only now, so only the screens built after this point see it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link("invite-harbor")).setup();
        // The launcher that handles the link finishes on its own, and the check is made once it
        // has.
        settle(main.get()::isFinishing);
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("warnbluetooth"));

        // The launcher is paused before the organization list is built from the intent it started.
        FragmentActivity list = next(main.pause().get());
        // Idling lets the check fragment show its dialog before it is looked up.
        shadowOf(getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("warnbluetooth");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button must start the system's request to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(list).getNextStartedActivity().getAction());
    }
}
