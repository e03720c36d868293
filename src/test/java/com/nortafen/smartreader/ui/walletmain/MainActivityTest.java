/*
 * Robolectric tests of the launcher screen, built on helpers from Screens that launch it, deliver
 * invite links, open the organization list and wait for conditions. They check the first-run intro
 * and the redeeming of invite links, which opens the organization list in each case. A key the
 * backend refuses and a link opened while offline each lead to their toast message. A fourth test
 * launches a new launcher three times with the backend down, Bluetooth off and a cached note that
 * the phone cannot advertise, and checks the dialog each case brings. The texts helper flattens a
 * dialog's visible text so its start can be compared.
 */
package com.nortafen.smartreader.ui.walletmain;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.Screens;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest extends Screens {

    @Test
    public void firstRunRegistersAndAsksToCheckEmail() throws Exception {
        // Nothing has been redeemed yet, so the intro with its check-email text shows and the
        // progress bar stays hidden.
        MainActivity main = launch().get();

        assertEquals(View.VISIBLE, main.introView.getVisibility());
        assertEquals(View.INVISIBLE, main.progressBar.getVisibility());
        assertEquals(main.getString(R.string.intro_instructions, main.getString(R.string.brand_name)), main.checkEmailTextView.getText().toString());
    }

    @Test
    public void aLinkRedeemsItsKeyAndOpensTheOrganizationList() throws Exception {
        ActivityController<MainActivity> main = launch();

        // The link reaches the activity that is already running as a new intent, delivered between
        // pause and resume as the system does.
        main.pause().newIntent(link("invite-harbor")).resume();
        // Redeeming runs in the background; the test goes on only once the launcher has closed
        // itself.
        settle(() -> main.get().isFinishing());

        assertEquals(OrganizationListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects the text of every shown TextView under the view, depth first in child order, each
     * followed by "|"; containers add nothing of their own and other views give "". A dialog
     * showing title "A" and message "B" gives "A|B|" plus any button texts, which is why the
     * checks use startsWith.
     */
    static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts.toString();
        }
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "|" : "";
    }

    /** The texts of the dialog a newly opened launcher shows. */
    static String dialogOfTheLauncher() throws Exception {
        // Kept so the wait below can tell a new dialog apart from one that an earlier launch left
        // behind.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog must be both new and showing before its text is read.
        settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void eachCompatibilityOutcomeShowsItsDialog() throws Exception {
        // With the backend down the compatibility check cannot complete, which brings the
        // connection dialog.
        backend.stop();
        assertTrue(dialogOfTheLauncher().startsWith("Unable To Detect Device Compatibility|Please make sure you have a good connection to the internet.|"));

        // A new server is started and kept in backend, so the launches that follow can reach it.
        backend = BackendServer.start();
        // With the backend back but Bluetooth off, the Bluetooth warning comes first.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertTrue(dialogOfTheLauncher().startsWith(RuntimeEnvironment.getApplication().getString(R.string.bluetooth_warning_dialog_title)));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This phone was found unable to advertise (the app caches what the adapter said).
        RuntimeEnvironment.getApplication().getSharedPreferences("com.nortafen.DEVICE_PREFERENCES", 0).edit().putInt("com.nortafen.CAN_ADVERTISE_KEY", 0).commit();
        assertTrue(dialogOfTheLauncher().startsWith(RuntimeEnvironment.getApplication().getString(R.string.title_not_compatible)));
    }

    @Test
    public void aKeyTheBackendRefusesIsReportedAndTheOrganizationListOpens() throws Exception {
        ActivityController<MainActivity> main = launch();

        // The backend knows no key for this link, so redeeming fails.
        main.pause().newIntent(link("invite-unknown")).resume();
        settle(() -> main.get().isFinishing());

        assertEquals(OrganizationListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The refusal is reported as a toast, yet the organization list still opens.
        assertEquals(main.get().getString(R.string.re_use_registration_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemingOfflineShowsTheNoInternetMessage() throws Exception {
        OrganizationListActivity list = organizations("invite-harbor");
        // The test waits for the two rows of the list to show before it takes the backend down.
        settle(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 2);
        backend.stop();

        // A second link arrives while the backend is down, so its redeeming cannot reach the
        // server.
        open(link("invite-annex"));
        // Passes once the latest toast is the no-internet message.
        settle(() -> list.getString(R.string.no_internet_toast_message).equals(ShadowToast.getTextOfLatestToast()));
    }
}
