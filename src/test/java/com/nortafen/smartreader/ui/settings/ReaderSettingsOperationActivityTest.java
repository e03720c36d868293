/*
 * Robolectric tests drive the reader settings screen end to end: a signed-in phone with an
 * enrolled reader opens the screen through the reader list and the detail screen, then answers the
 * screen's location permission request. After that, either the reader comes into range and
 * exchanges settings, or a virtual clock runs out the connection wait. One BackendServer is
 * started for the whole class, after AndroidKeyStoreProvider.install, and stopped after the last
 * test. RxJava scheduler overrides are reset after each test so that the virtual clock of the
 * timeout test does not reach the next one.
 */
package com.nortafen.smartreader.ui.settings;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderSettingsOperationActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @After
    public void resetSchedulers() {
        // Removes the computation-scheduler handler that the timeout test installs, so later tests
        // run on RxJava's own schedulers again.
        RxJavaPlugins.reset();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void theRowsShowTheReadersSettingsAndTheEditsReachTheReader() throws Exception {
        SignedInPhone phone = new SignedInPhone();
        phone.readerEnrolled();
        // Setting 10 starts at -96, so the final check can tell that the screen wrote a new value
        // (-75) and did not just keep the old one.
        phone.reader.getSettings().put((byte) 10, new byte[]{-96});
        ReaderSettingsOperationActivity screen = settingsScreen(phone);
        // The screen waits for this answer before it starts looking for the reader.
        answerPermission(phone, screen, PackageManager.PERMISSION_GRANTED);

        // The reader is put in range and runs its greeting and exchange steps; the setting rows
        // only fill in after this.
        phone.host.readerInRange(phone.reader);
        phone.reader.hello();
        phone.reader.exchange();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Four rows are expected, one per setting; the names are read only once all of them are
        // bound.
        phone.until(() -> rows.getChildCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.settingNameTextView)).getText().toString());
        }
        assertEquals("[Animation, Inside / outside, Low power, RSSI threshold]", names.toString());
        // Flips the switch of the second row, "Inside / outside"; the assertions below expect this
        // edit to store 1 under setting 2.
        rows.getChildAt(1).findViewById(R.id.deviceSettingSwitch).performClick();
        screen.findViewById(R.id.finishConfiguration).performClick();
        // Lets the reader process what the finish button sent before the test waits for the screen
        // to close.
        phone.reader.run();
        phone.until(screen::isFinishing);

        assertArrayEquals(new byte[]{1}, phone.reader.getSettings().get((byte) 2));
        assertArrayEquals(new byte[]{-75}, phone.reader.getSettings().get((byte) 10));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReaderThatDoesNotAnswerIn30SecondsEndsInTheUnableToConnectMessage() throws Exception {
        // Every computation scheduler RxJava hands out becomes this virtual clock, so the
        // 30-second wait passes only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SignedInPhone phone = new SignedInPhone();
        phone.readerEnrolled();
        // The reader is never put in range here, so the screen can only end by timing out.
        ReaderSettingsOperationActivity screen = settingsScreen(phone);
        answerPermission(phone, screen, PackageManager.PERMISSION_GRANTED);

        // Advancing exactly 30 seconds is enough to fire the timeout.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        phone.until(screen::isFinishing);

        assertEquals(screen.getString(R.string.unable_to_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The settings screen of the reader stand-in, opened from its row in the reader list and the detail screen's configure button. */
    private static ReaderSettingsOperationActivity settingsScreen(SignedInPhone phone) throws Exception {
        ReaderListActivity list = phone.readerList();
        phone.row(list, "Side gate").performClick();
        ReaderDetailActivity detail = phone.next(list);
        detail.findViewById(R.id.configureReaderButton).performClick();
        return phone.next(detail);
    }

    /** The user answers the location permission request the screen makes. */
    static void answerPermission(SignedInPhone phone, android.app.Activity screen, int answer) {
        // The request can come some time after the screen opens, so the helper waits for it rather
        // than reading it at once.
        phone.until(() -> shadowOf(screen).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Hands the answer back through the activity's own callback, with the request code and
        // permissions it asked for, as the system would.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
    }
}
