/*
 * Checks the reader detail screen opened from the reader list. It shows the reader's name as
 * title, its organization and its version, and for the first reader both the upgrade and configure
 * buttons are visible. The second reader's screen has the upgrade button INVISIBLE. The list is
 * reached through ReaderListActivityTest.readers.
 */
package com.nortafen.smartreader.ui.readerdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.Screens;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderDetailActivityTest extends Screens {

    @Test
    public void nameOrganizationVersionAndUpgradeAndConfigureByCapability() throws Exception {
        Activity readers = ReaderListActivityTest.readers();
        RecyclerView rows = readers.findViewById(R.id.recyclerView);
        // Waits for the same three children the reader list test expects before clicking a row.
        settle(() -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        // The detail screen is built from the intent the row click started.
        ReaderDetailActivity detail = next(readers);

        assertEquals("Front door", detail.getTitle().toString());
        assertEquals("Harbor Office", detail.organizationTextView.getText().toString());
        assertEquals("2.0.0", detail.versionTextView.getText().toString());
        assertEquals(View.VISIBLE, detail.upgradeButton.getVisibility());
        assertEquals(View.VISIBLE, detail.configureReaderButton.getVisibility());

        rows.getChildAt(1).performClick();
        // The type witness is needed because the result is used directly for a field, with no
        // assignment from which T could be inferred.
        assertEquals(View.INVISIBLE, Screens.<ReaderDetailActivity>next(readers).upgradeButton.getVisibility());
    }
}
