/*
 * Runs the real application under Robolectric with a stub Android key store provider and one stub
 * backend shared by the whole class. The first test checks that start-up filled the app's injected
 * fields, scheduled KeyUpdateJobService as the first pending job and registered a receiver for
 * Bluetooth state changes. The second walks a full flow: it registers the device, creates a
 * credential from an invite and syncs credentials. It then turns on a simulated host's Bluetooth,
 * brings the stub reader near, and polls until notification 1 is posted.
 */
package com.nortafen.smartreader;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobService;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.host.Host;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;
import com.nortafen.stubs.reader.ReaderDevice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SmartReaderApplicationTest {
    private static BackendServer backend;
    /**
     * Robolectric creates the application and runs its onCreate before each test, so start-up work
     * is already done here.
     */
    private final SmartReaderApplication app = (SmartReaderApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void startInjectsTheAppSchedulesThePollAndRegistersTheBluetoothReceiver() {
        assertNotNull(app.getComponent());
        assertNotNull(app.sdkEvents);
        assertNotNull(app.notificationConfig);
        assertEquals(KeyUpdateJobService.class.getName(),
                app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)));
    }

    @Test
    public void aCardPresentedAtTheReaderPostsTheNotification() throws Exception {
        KeyUpdateJobService jobService = Robolectric.setupService(KeyUpdateJobService.class);
        app.injectJobService(jobService);
        // Takes the registrar the job service was injected with, so the steps below go through the
        // same object the job uses.
        WalletDeviceRegistrar registrar = ReflectionHelpers.getField(jobService, "credentialSync");
        // Each step blocks until it finishes, so the credential exists before the reader comes
        // near; blockingLast waits for the stream to complete.
        registrar.registerDevice().blockingAwait();
        registrar.createDeviceCredential("invite-harbor").blockingGet();
        registrar.getDeviceCredentials().blockingLast();
        Host host = new Host();
        host.bluetoothOn();
        host.startRequestedServices();

        host.readerNear(ReaderDevice.load());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls up to 250 times 20 ms, about 5 s, idling the main looper each round because the
        // notification arrives asynchronously.
        for (int i = 0; i < 250 && shadowOf(notifications).getNotification(1) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shadowOf(notifications).getNotification(1));
    }
}
