package com.nortafen.smartreader.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.walletmain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OptionsMenuHandlerTest extends Screens {

    @Test
    public void aboutWithTheVersionTheTwoLinksAndTheLicences() throws Exception {
        MainActivity main = launch().get();

        main.onOptionsItemSelected(new RoboMenuItem(R.id.aboutMenuItem));
        TextView about = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertTrue(about.getText().toString().startsWith("Version 2.5.1.8758p (8758)\nCopyright 20"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.troubleShootingMenuItem));
        // getNextStartedActivity removes the intent it returns, so each later call sees the start
        // made by the next item.
        Intent troubleshooting = shadowOf(main).getNextStartedActivity();
        // Action and data are joined into one string so that a single assertion shows both when it
        // fails.
        assertEquals(Intent.ACTION_VIEW + " https://support.vendor.example/hc/en-us", troubleshooting.getAction() + " " + troubleshooting.getData());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.legalCenterMenuItem));
        Intent legal = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://portal.vendor.example/legal_center", legal.getAction() + " " + legal.getData());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.openSourceLicensesItem));
        // The licences item is matched by the class name of the started component, not by an
        // action.
        assertEquals(OssLicensesMenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
