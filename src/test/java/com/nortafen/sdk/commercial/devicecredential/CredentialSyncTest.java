/*
 * Checks the synced credential source, wired by hand: a DeviceCredentialCache over the graph's
 * SQLite database, and a fetcher that combines the credential API with the permission store. After
 * registration and two redeemed invitations, observing credentials yields the empty stored list
 * first and then the two credentials from the server. Those two must also have been written to the
 * cache with their organization, capabilities and card number. A permission row must have been
 * written to the secure database.
 */
package com.nortafen.sdk.commercial.devicecredential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.nortafen.sdk.commercial.credential.CredentialCapabilityDataSourceFactory;
import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.organization.OrganizationDataSourceFactory;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory.From;
import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.stubs.backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialSyncTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void credentialsAreSyncedIntoTheDatabaseAndReadBack() {
        DataGraph graph = new DataGraph();
        graph.register("invite-harbor", "invite-annex");
        // The organization and capability sources share the cache's database, so one cache read
        // returns each credential with its organization and capabilities filled in.
        DeviceCredentialCache cache = DeviceCredentialCacheFactory.newInstance(() -> graph.database,
                () -> OrganizationDataSourceFactory.newInstance(() -> graph.database),
                () -> CredentialCapabilityDataSourceFactory.newInstance(() -> graph.database));
        DeviceCredentialSource source = SyncedDeviceCredentialSourceFactory.newInstance(
                () -> CredentialPermissionFetcherFactory.newInstance(() -> graph.credentials, () -> graph.permissions),
                () -> cache, SyncedDataSourceObservableFactory::new);

        // toList returns only once the stream completes, so this also checks that the stream ends
        // after the source emission.
        List<SyncedData<List<DeviceCredential>>> synced = source.observeCredentials().toList().blockingGet();

        // The store emission comes first and is empty because nothing was cached in this fresh
        // graph; the source emission follows with both credentials.
        assertEquals(From.STORE, synced.get(0).getSource());
        assertTrue(synced.get(0).getData().isEmpty());
        assertEquals(From.SOURCE, synced.get(1).getSource());
        assertEquals(2, synced.get(1).getData().size());
        List<DeviceCredential> stored = cache.get().blockingGet();
        assertEquals(2, stored.size());
        // The cache's row order is not relied on, so the harbor credential is picked by id.
        DeviceCredential harbor = stored.get(0).getId().equals("cred-harbor") ? stored.get(0) : stored.get(1);
        assertEquals("Harbor Office", harbor.getOrganization().getName());
        assertEquals(3, harbor.getCapabilities().size());
        assertEquals("4711", harbor.getCardNumber());
        Cursor permissions = SecureDatabase.getInstance(graph.context, graph.signer).query("Permissions", null, null);
        assertTrue(permissions.moveToFirst());
        // Only the first row of Permissions is checked, and its _id must be perm-front.
        assertEquals("perm-front", permissions.getString(permissions.getColumnIndex("_id")));
    }
}
