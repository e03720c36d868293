package com.nortafen.smartreader.ui.walletmain;

import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.Screens;
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest extends Screens {

    @Test
    public void firstRunRegistersAndAsksToCheckEmail() throws Exception {
        MainActivity main = launch().get();

        assertEquals(View.VISIBLE, main.introView.getVisibility());
        assertEquals(View.INVISIBLE, main.progressBar.getVisibility());
        assertEquals(main.getString(R.string.intro_instructions, main.getString(R.string.brand_name)), main.checkEmailTextView.getText().toString());
    }

    @Test
    public void aLinkRedeemsItsKeyAndOpensTheOrganizationList() throws Exception {
        ActivityController<MainActivity> main = launch();

        main.pause().newIntent(link("invite-harbor")).resume();
        settle(() -> main.get().isFinishing());

        assertEquals(OrganizationListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
