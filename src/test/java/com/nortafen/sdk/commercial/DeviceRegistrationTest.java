/*
 * Checks device registration end to end against a locally started backend server. A fresh
 * DataGraph starts with no account, and register() posts a device request. The test then reads
 * back the stored account token, an empty credential list and the signed certificate row from the
 * secure database. Each test instance starts its own server, which is stopped after the test so no
 * server state carries across tests.
 */
package com.nortafen.sdk.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;
import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRegistrationTest {
    /**
     * Started as a field initialiser, so the server is up before the test body builds a DataGraph
     * and its clients.
     */
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registrationStoresAnAccountThatSignsAndTheSignedCertificate() {
        DataGraph graph = new DataGraph();
        // Precondition for the token check below: the account must come from register(), not from
        // earlier state.
        assertTrue(graph.accounts.hasNoAccount());

        PostDeviceResponse response = graph.register();

        assertEquals(response.getAuthentication().getId(), graph.accounts.getAccount().getToken());
        assertTrue(graph.credentials.listCredentials().blockingGet().isEmpty());
        // Only the first row of Certificates is checked, so the certificate saved by register()
        // must be the first row in the table.
        Cursor certificates = SecureDatabase.getInstance(graph.context, graph.signer).query("Certificates", null, null);
        assertTrue(certificates.moveToFirst());
        assertEquals(response.getSignedCertificate(), certificates.getString(certificates.getColumnIndex("SignedPublicCertificate")));
    }
}
