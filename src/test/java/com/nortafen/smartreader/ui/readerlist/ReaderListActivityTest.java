/*
 * Checks the harbor organization's reader list. It shows row names with either an upgrade icon or
 * a partner icon, and the add item appears only when the capabilities extra allows it. A device
 * the backend rejects is logged out and sent to the launcher with a toast. readers() is shared
 * with the detail test, and menu() builds the options menu without an action bar so its items can
 * be checked.
 */
package com.nortafen.smartreader.ui.readerlist;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.smartreader.ui.Screens;
import com.nortafen.smartreader.ui.walletmain.MainActivity;
import com.nortafen.support.apiandroidclient.account.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderListActivityTest extends Screens {

    /** The reader list of the first organization row, opened with a click. */
    public static ReaderListActivity readers() throws Exception {
        Activity organizations = organizations("invite-harbor");
        RecyclerView rows = organizations.findViewById(R.id.recyclerView);
        // With one credential, the organization list has two children, the same count its own test
        // waits for.
        settle(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        return next(organizations);
    }

    static Menu menu(Activity activity) {
        // A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill, so the items the
        // activity adds can be read without an action bar.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void rowsWithTheUpgradeMarkerAndAddOnlyWithPair() throws Exception {
        ReaderListActivity list = readers();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 3);

        assertEquals("Front door", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // Icons are compared by the resource id each drawable was created from: the first row
        // carries the cloud download icon and the second the partner icon.
        assertEquals(R.drawable.ic_cloud_download_light_coral_24dp, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertEquals("Loading bay", ((TextView) rows.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        assertEquals(R.drawable.ic_partner_reader_list, shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertNotNull(menu(list).findItem(R.id.addMenuItem));
        // A copy of the list's intent with an empty capabilities list must yield no add item,
        // while the original intent's capabilities do yield one.
        Intent noPair = new Intent(list.getIntent()).putParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA", new ArrayList<>());
        assertNull(menu(Robolectric.buildActivity(ReaderListActivity.class, noPair).setup().get()).findItem(R.id.addMenuItem));
    }

    @Test
    public void aPhoneTheBackendNoLongerAcceptsIsLoggedOutAndSentToTheLauncher() throws Exception {
        Activity organizations = organizations("invite-harbor");
        RecyclerView rows = organizations.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        // The account is saved after the row click but before the reader list is built, so that
        // the list's requests run as a device the backend no longer accepts.
        AccountStore accounts = new AccountStore(organizations, PreferenceManager.getDefaultSharedPreferences(organizations));
        accounts.saveAccount(Account.create("", "", "revoked-device", "c2VjcmV0LW9mLWEtcmV2b2tlZC1kZXZpY2U="));

        ReaderListActivity list = next(organizations);
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it.
        settle(() -> shadowOf(list).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list.getString(R.string.expired_auth_error_toast), ShadowToast.getTextOfLatestToast());
        // Logging out is polled for separately, since the account store may still hold the account
        // when the launcher has already been started.
        settle(accounts::hasNoAccount);
    }
}
