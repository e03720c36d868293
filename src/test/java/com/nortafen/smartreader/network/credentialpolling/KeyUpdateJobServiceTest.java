/*
 * Runs the credential polling job against a local BackendServer and checks what it stores. The
 * class installs the keystore provider and starts the backend once. The test registers the device
 * and redeems one invite through the service's credentialSync, starts the job with handmade
 * JobParameters, and pumps the main looper until the job reports finished, then reads the stored
 * credentials.
 */
package com.nortafen.smartreader.network.credentialpolling;

import android.app.job.JobParameters;
import android.os.Looper;

import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.smartreader.SmartReaderApplication;
import com.nortafen.stubs.backend.BackendServer;
import com.nortafen.stubs.keystore.AndroidKeyStoreProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KeyUpdateJobServiceTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The provider is installed before the backend starts and before any test code creates
        // keys.
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The parameters the system hands a job: only its id is set. */
    private static JobParameters parameters(int jobId) throws Exception {
        // JobParameters has no public constructor, so the first declared constructor that takes
        // two or more parameters is called by reflection.
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length > 1) {
                Object[] args = new Object[types.length];
                for (int i = 0, ints = 0; i < types.length; i++) {
                    // The first int parameter gets 0 and every later int gets jobId; booleans get
                    // false and every other type gets null, so constructor types (int, Object,
                    // int, boolean) with jobId 7 give (0, null, 7, false).
                    args[i] = types[i] == int.class ? (Object) (ints++ == 0 ? 0 : jobId) : types[i] == boolean.class ? false : null;
                }
                constructor.setAccessible(true);
                return (JobParameters) constructor.newInstance(args);
            }
        }
        // Reached only when no declared constructor takes more than one parameter.
        throw new IllegalStateException("no JobParameters constructor");
    }

    @Test
    public void thePollRefreshesTheCredentialsOfARegisteredPhone() throws Exception {
        KeyUpdateJobService service = Robolectric.setupService(KeyUpdateJobService.class);
        ((SmartReaderApplication) RuntimeEnvironment.getApplication()).injectJobService(service);
        // Registration must finish before the invite is redeemed; blockingAwait and blockingGet
        // hold the test thread until each call completes.
        service.credentialSync.registerDevice().blockingAwait();
        service.credentialSync.createDeviceCredential("invite-harbor").blockingGet();

        service.onStartJob(parameters(7));
        // Waits up to 250 rounds of 20 ms, about 5 s, idling the main looper each round so the
        // job's main-thread work can run, and stops early once the shadow reports the job
        // finished.
        for (int i = 0; i < 250 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Fails here if the job did not finish within the wait above.
        assertTrue(shadowOf(service).getIsJobFinished());
        // The first emitted credentials must come from the STORE source and hold exactly one
        // entry, the one redeemed above.
        assertEquals(SyncedDataSourceObservableFactory.From.STORE, service.credentialSync.getDeviceCredentials().blockingFirst().getSource());
        assertEquals(1, service.credentialSync.getDeviceCredentials().blockingFirst().getData().size());
    }
}
