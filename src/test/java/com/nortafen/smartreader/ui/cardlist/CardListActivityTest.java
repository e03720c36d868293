/*
 * Checks that the card list shows one row per organization the phone holds a credential for, named
 * after that organization.
 */
package com.nortafen.smartreader.ui.cardlist;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CardListActivityTest extends Screens {

    @Test
    public void theCredentialsByOrganization() throws Exception {
        // Redeems the harbor invite first so the card list has a credential to show; the returned
        // organization list is not used.
        organizations("invite-harbor");

        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView rows = cards.findViewById(R.id.recyclerView);
        // The rows appear only after the main looper runs, so the test waits for exactly one
        // before reading it.
        settle(() -> rows.getChildCount() == 1);

        assertEquals("Harbor Office", ((TextView) rows.getChildAt(0).findViewById(R.id.cardName)).getText().toString());
    }
}
