/*
 * Drives ReaderEnrollmentManager against the backend server and a simulated reader. It covers
 * enrollment, the organization's reader list, reading and writing settings, firmware upgrades that
 * succeed, time out or are refused, card presentation, and an enrollment that fails on a hello
 * without a certificate. RxJava's computation scheduler is replaced by a TestScheduler in setUp,
 * so timed waits in the manager move only when a test calls clock.advanceTimeBy. setUp signs in
 * before each test, and tearDown resets the RxJava hooks and then stops the server.
 */
package com.nortafen.sdk.commercial;

import android.app.Application;

import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest.EnrollmentState;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest.UpdateResult;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.util.UuidConverter;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderEnrollmentManagerTest {
    private final BackendServer server = BackendServer.start();
    /**
     * Virtual clock: Rx operators that default to the computation scheduler wait on this instead
     * of real time.
     */
    private final TestScheduler clock = new TestScheduler();
    private CommercialGraph g;

    @Before
    public void setUp() throws Exception {
        // Installed before the graph is created and signed in, so any computation-scheduled work
        // they start already uses the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        g = new CommercialGraph();
        g.signIn();
    }

    @After
    public void tearDown() {
        // Removes the scheduler hook so later test classes run on real time again.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void enrollingPairsTheReaderTellsTheServerAndStoresItsPermissionAndTheReader() throws Exception {
        // Subscribing before the reader speaks means no state emitted during the exchange is
        // missed.
        TestObserver<EnrollmentState> states = g.manager.enrollLock("Side gate", g.harbor).test();
        g.readerTalks();

        // assertResult requires exactly these three states in this order, followed by completion;
        // any extra state or an error fails the test.
        g.await(states, 3).assertResult(EnrollmentState.BEGUN, EnrollmentState.PAIRED, EnrollmentState.NOTIFIED_SERVER);
        assertNotNull(g.controller.getSecretState(g.reader.getId()));
        // The reader cache is keyed by organization id; the enrolled reader is the only entry, and
        // its stored version must match the simulated reader's firmware.
        List<ProductInfo> cached = g.readerCache.loadReaders("org-harbor").blockingGet();
        assertEquals(1, cached.size());
        assertEquals(g.reader.getFirmware(), cached.get(0).getVersion());
    }

    @Test
    public void aReaderJustEnrolledJoinsTheOrganizationsReaders() throws Exception {
        TestObserver<SyncedData<List<DeviceUpdateRequest>>> readers = g.manager.readersStream(g.harbor).test();
        // Waits for the first two lists before counting, so the baseline taken next already
        // includes them.
        g.await(readers, 2);
        int listsBefore = readers.valueCount();

        g.enroll();
        // Enrolling must push exactly one more list; its last value holds the two readers already
        // listed plus the new one, 3 names in all.
        g.await(readers, listsBefore + 1);

        assertEquals(listsBefore + 1, readers.valueCount());
        List<String> names = new ArrayList<>();
        for (DeviceUpdateRequest reader : readers.values().get(readers.valueCount() - 1).getData()) {
            names.add(reader.getName());
        }
        assertEquals(3, names.size());
        assertTrue(names.contains("Front door") && names.contains("Loading bay") && names.contains("Side gate"));
    }

    @Test
    public void settingsAreReadFromTheReaderAndTheEditsWritten() throws Exception {
        PublishSubject<DeviceSetting> edits = PublishSubject.create();
        // The edits subject is handed in before the reader connects; the hello and exchange that
        // follow let the manager read the current settings, giving the first list.
        TestObserver<List<DeviceSetting>> settings = g.manager.subscribeReaderUpdates(edits, g.standInReader("1.4.2", false)).test();
        g.reader.connectTo(g.worker.getGattServer());
        g.reader.hello();
        g.reader.exchange();
        g.await(settings, 1);
        // One edit sets key 2 to the single byte 1; completing the edits stream lets the manager
        // finish the write session before the reader disconnects.
        edits.onNext(new DeviceSetting(2, new byte[]{1}));
        edits.onComplete();
        g.reader.run();
        g.reader.disconnect();

        // Three emissions and then completion; the first list holds three settings, and the
        // reader's own map must now hold {1} under key 2.
        g.await(settings, 3).assertComplete();
        assertEquals(3, settings.values().get(0).size());
        assertArrayEquals(new byte[]{1}, g.reader.getSettings().get((byte) 2));
    }

    @Test
    public void anUpgradeSendsTheImageChecksTheNewVersionAndTellsTheServer() throws Exception {
        g.enroll();
        DeviceUpdateRequest reader = g.standInReader("1.4.2", true);
        List<Integer> progress = new ArrayList<>();
        // progress::add collects every progress value the manager reports during the image
        // transfer.
        TestObserver<UpdateResult> upgrade = g.manager.confirmReader(reader, progress::add).test();
        g.await(upgrade, 1);
        g.readerTalks();
        g.reader.disconnect();
        g.await(upgrade, 3);
        // After the third result the reader has disconnected; moving the virtual clock on 10
        // seconds lets the manager's wait elapse before the reader talks again, which yields
        // IMAGE_VERIFIED and NOTIFIED_SERVER.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        g.readerTalks();

        g.await(upgrade, 5).assertResult(UpdateResult.FIRMWARE_DOWNLOADED, UpdateResult.BEGUN, UpdateResult.IMAGE_TRANSFERRED,
                UpdateResult.IMAGE_VERIFIED, UpdateResult.NOTIFIED_SERVER);
        assertFalse(progress.isEmpty());
        assertEquals("2.1.0", reader.getVersion());
        // Item 2 of the server's reader list for org-harbor is expected to carry the upgraded
        // version after NOTIFIED_SERVER.
        assertEquals("2.1.0", g.data.readers.getOrganizationReaders("org-harbor").blockingGet().getItems().get(2).getFirmwareVersion());
        // The downloaded image is kept in the app's files directory under a file named by the
        // reader's id.
        assertTrue(new File(g.data.context.getFilesDir(), g.reader.getId().toString()).exists());
    }

    @Test
    public void anUpgradeFailsWhenTheReaderDoesNotComeBackAfterTheTransfer() throws Exception {
        g.enroll();
        TestObserver<UpdateResult> upgrade = g.manager.confirmReader(g.standInReader("1.4.2", true), code -> { }).test();
        g.await(upgrade, 1);
        g.readerTalks();
        g.reader.disconnect();
        g.await(upgrade, 3);

        // 3 * 25 = 75 seconds of virtual time pass with no second exchange from the reader, which
        // must end the upgrade with a TimeoutException.
        clock.advanceTimeBy(3 * 25, TimeUnit.SECONDS);

        upgrade.assertError(TimeoutException.class);
        // After the timeout, the next queued command must have type 0x10.
        assertEquals(0x10, g.commands.nextCommand().getType());
    }

    @Test
    public void anUpgradeIsRefusedWhenTheServerHasNoneForTheReader() throws Exception {
        // This reader is already at 2.1.0, and the server offers no upgrade for it, so the flow
        // errors without the reader ever speaking.
        DeviceUpdateRequest loadingBay = g.device(java.util.UUID.fromString("a0e7f32c-5b77-4551-9176-f4e7bdf0d441"), "2.1.0", false);

        TestObserver<UpdateResult> upgrade = g.await(g.manager.confirmReader(loadingBay, code -> { }).test(), 1);

        // Both the exception type and its exact message are part of the check.
        upgrade.assertError(error -> error instanceof IllegalStateException && "Upgrade not available.".equals(error.getMessage()));
    }

    @Test
    public void aCardPresentedAtTheReaderIsReported() throws Exception {
        // Subscribed before the reader talks, so the presented-card event is caught.
        TestObserver<ReaderEnrollmentManager.CredentialResult> states = g.manager.credentialStates().test();

        g.readerTalks();

        g.await(states, 1).assertValue(ReaderEnrollmentManager.CredentialResult.CREDENTIAL_PRESENTED);
    }

    @Test
    public void aReaderThatSendsNoCertificateFailsTheEnrollment() throws Exception {
        TestObserver<EnrollmentState> states = g.manager.enrollLock("Side gate", g.harbor).test();
        g.reader.connectTo(g.worker.getGattServer());
        Message2 hello = new Message2();
        // The hand-built hello carries three fields but no certificate, and the manager must
        // answer it with CertResultException instead of pairing.
        hello.put((byte) 0x11, (byte) 0x70);
        hello.put((byte) 0x72, UuidConverter.toBytes(g.reader.getId()));
        hello.put((byte) 0x17, new byte[32]);
        g.reader.write(hello.toBytes());

        g.await(states, 1).assertError(ReaderEnrollmentManager.CertResultException.class);
    }
}
