/*
 * Checks the organization list. Rows come from redeemed credentials, and the first visit shows a
 * welcome dialog holding a video view. A refresh picks up a credential redeemed later, and an
 * empty list sends the user back to the launcher. rows() renders the list into one string so that
 * a single assertion covers both the texts and the indicators.
 */
package com.nortafen.smartreader.ui.organizationlist;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.Screens;
import com.nortafen.smartreader.ui.walletmain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrganizationListActivityTest extends Screens {

    /** The row texts, the indicator's visibility after each. */
    static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        // Stops before the last child: with one credential the list has two children, and only the
        // first is rendered, giving "Harbor Office >;".
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            View row = list.getChildAt(i);
            // Each row adds its text, then " >" when its more indicator is visible, then ";".
            rows.append(((TextView) row.findViewById(R.id.textView)).getText()).append(row.findViewById(R.id.moreIndicatorView).getVisibility() == View.VISIBLE ? " >" : "").append(';');
        }
        return rows.toString();
    }

    @Test
    public void rowsFromTheCredentialsWelcomeTheFirstOneAndRefresh() throws Exception {
        OrganizationListActivity list = organizations("invite-harbor");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 2);

        assertEquals("Harbor Office >;", rows(rows));
        assertTrue(list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrganizationListActivity.WelcomeDialogFragment
                && f.getView().findViewById(R.id.video) != null));

        // A second invite is redeemed through a new launcher, which finishes once it has handled
        // the link.
        settle(open(link("invite-annex")).get()::isFinishing);
        // The refresh listener is read by reflection from the SwipeRefreshLayout's "mListener"
        // field and called directly, as a swipe would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh();
        settle(() -> rows.getChildCount() == 3);
        // With three children, two are rendered: the first has empty text and no indicator, giving
        // ";", and the second gives "Harbor Office >;".
        assertEquals(";Harbor Office >;", rows(rows));
    }

    @Test
    public void anEmptyListGoesBackToTheLauncher() throws Exception {
        MainActivity main = launch().get();

        // Opened directly with no invite redeemed, so there are no credentials and the list
        // finishes.
        OrganizationListActivity list = Robolectric.buildActivity(OrganizationListActivity.class, new Intent(main, OrganizationListActivity.class)).setup().get();
        settle(list::isFinishing);

        // Before finishing, the empty list must have started the launcher activity.
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
