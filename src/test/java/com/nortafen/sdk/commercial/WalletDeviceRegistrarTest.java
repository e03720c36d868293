/*
 * Runs the full phone path through WalletDeviceRegistrar: registration, redeeming one invitation
 * token, and listing the credentials the backend then returns. It checks that the key store goes
 * from holding entries to empty once registration has run. It also checks that exactly one
 * push-token upload happened and that a client id exists. The newest synced list must hold the one
 * credential of the invited organization.
 */
package com.nortafen.sdk.commercial;

import android.app.Application;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletDeviceRegistrarTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aRegisteredPhoneRedeemsAnInvitationAndListsTheCredentialItGives() throws Exception {
        CommercialGraph g = new CommercialGraph();
        assertFalse(g.registrar.isKeyStoreEmpty());

        // Each call blocks until the server answers, so the invitation is redeemed only after
        // registration has finished.
        g.registrar.registerDevice().blockingAwait();
        g.registrar.createDeviceCredential("invite-harbor").blockingGet();
        // toList waits for the stream to complete; the last element is the newest list.
        List<SyncedData<List<DeviceCredential>>> credentials = g.registrar.getDeviceCredentials().toList().blockingGet();

        assertTrue(g.registrar.isKeyStoreEmpty());
        assertEquals(1, g.pushTokenUploads);
        assertNotNull(g.controller.getClientId());
        List<DeviceCredential> latest = credentials.get(credentials.size() - 1).getData();
        assertEquals(1, latest.size());
        assertEquals("Harbor Office", latest.get(0).getOrganization().getName());
    }
}
