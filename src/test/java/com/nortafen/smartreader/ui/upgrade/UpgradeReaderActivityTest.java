/*
 * Robolectric tests of the reader upgrade screen, opened from the detail screen's upgrade button.
 * The first test records each ViewPager page as it is selected and moves a virtual RxJava clock to
 * step the upgrade through its pages. It then hands the upgrade screen's result back to the detail
 * screen and checks that the new firmware version shows there and on a freshly opened detail
 * screen. The second test denies location permission and expects the screen to close with its
 * message. A BackendServer is shared by the class, and scheduler overrides are reset after each
 * test.
 */
package com.nortafen.smartreader.ui.upgrade;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.smartreader.ui.SignedInPhone;
import com.nortafen.smartreader.ui.readerdetail.ReaderDetailActivity;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;
import com.remotelock.mobilekey.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpgradeReaderActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void theUpgradeWalksThePagesAndTheNewVersionGoesBackToTheDetailScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        // All computation work runs on this virtual clock, so the 10-second wait below passes only
        // when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SignedInPhone phone = new SignedInPhone();
        phone.readerEnrolled();
        ReaderDetailActivity detail = detailScreen(phone);
        detail.findViewById(R.id.upgradeButton).performClick();
        // The intent the detail screen started for a result is kept, so the upgrade's result can
        // later be delivered against it.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        UpgradeReaderActivity screen = phone.next(detail);
        List<Integer> pages = new ArrayList<>();
        ((ViewPager) screen.findViewById(R.id.pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { pages.add(position); }
        });
        answerPermission(phone, screen, PackageManager.PERMISSION_GRANTED);

        // Page 1 comes right after permission is granted, before any reader is near.
        phone.until(() -> pages.size() == 1);
        // The reader comes near and then drops its connection; by the next wait two more pages
        // must have been shown.
        phone.host.readerNear(phone.reader);
        phone.reader.disconnect();
        phone.until(() -> pages.size() == 3);
        // Progress is read on page 3, before the clock moves, and only has to be above zero.
        int progress = ((ProgressBar) screen.findViewById(R.id.upgradeProgressBar)).getProgress();
        // After 10 virtual seconds the reader comes near again, which must bring page 4.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        phone.host.readerNear(phone.reader);
        phone.until(() -> pages.size() == 4);
        screen.findViewById(R.id.finishUpgrade).performClick();
        // Robolectric does not route activity results on its own, so the upgrade screen's result
        // code and intent are given to the detail screen by hand.
        shadowOf(detail).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("[1, 2, 3, 4]", pages.toString());
        assertTrue(progress > 0);
        assertEquals("2.1.0", ((TextView) detail.findViewById(R.id.versionTextView)).getText().toString());
        assertTrue(screen.isFinishing());
        // A newly opened detail screen shows 2.1.0 too, so the new version outlives both the
        // upgrade screen and the result intent.
        assertEquals("2.1.0", ((TextView) detailScreen(phone).findViewById(R.id.versionTextView)).getText().toString());
    }

    @Test
    public void aDeniedLocationPermissionEndsInItsMessage() throws Exception {
        // No virtual clock is set here: the screen ends at the permission answer, before any timed
        // step.
        SignedInPhone phone = new SignedInPhone();
        phone.readerEnrolled();
        ReaderDetailActivity detail = detailScreen(phone);
        detail.findViewById(R.id.upgradeButton).performClick();
        UpgradeReaderActivity screen = phone.next(detail);

        answerPermission(phone, screen, PackageManager.PERMISSION_DENIED);
        phone.until(screen::isFinishing);

        assertEquals(screen.getString(R.string.unable_to_upgrade_location_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The detail screen of the reader stand-in, opened from its row in the reader list. */
    private static ReaderDetailActivity detailScreen(SignedInPhone phone) throws Exception {
        ReaderListActivity list = phone.readerList();
        phone.row(list, "Side gate").performClick();
        return phone.next(list);
    }

    /**
     * Waits until the screen has asked for permission, then answers with the given result through
     * onRequestPermissionsResult.
     */
    private static void answerPermission(SignedInPhone phone, android.app.Activity screen, int answer) {
        phone.until(() -> shadowOf(screen).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
    }
}
