/*
 * Checks the reader sync repository against the backend. The organization is stored first so that
 * cached readers can be read back with it, and then two syncs run in a row. The first sync emits
 * only the two readers fetched from the server. The second sync emits the cached copies first,
 * which must still carry the organization name and the upgrade flag.
 */
package com.nortafen.sdk.commercial.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.organization.OrganizationDataSourceFactory;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory.From;
import com.nortafen.stubs.backend.BackendServer;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderSyncTest {
    private final BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readersOfAnOrganizationAreFetchedAndCached() {
        DataGraph graph = new DataGraph();
        graph.register("invite-harbor");
        Organization harbor = Organization.of("org-harbor", "Harbor Office");
        // The organization row must exist before syncing; the cached readers are read back
        // together with it, as the name check below shows.
        OrganizationDataSourceFactory.newInstance(() -> graph.database).write(Collections.singletonList(harbor)).blockingAwait();
        CachedReaderSource cache = CachedReaderSourceFactory.createInstance(() -> graph.database);
        // The app passes the network source first: the repository's field names are the other way round.
        ReaderSyncer readers = ReaderSyncRepositoryFactory.createInstance(
                () -> NetworkReaderSourceFactory.createInstance(() -> graph.readers), () -> cache, SyncedDataSourceObservableFactory::new);

        // toList blocks until each sync completes, so the second sync starts only after the first
        // has finished with the cache.
        List<SyncedData<List<ProductInfo>>> first = readers.syncReaders(harbor).toList().blockingGet();
        List<SyncedData<List<ProductInfo>>> second = readers.syncReaders(harbor).toList().blockingGet();

        // With an empty cache the first sync yields a single emission, from the source, and none
        // from the store.
        assertEquals(1, first.size());
        assertEquals(From.SOURCE, first.get(0).getSource());
        assertEquals(2, first.get(0).getData().size());
        // Only the first emission of the second sync is checked, and it must come from the store.
        assertEquals(From.STORE, second.get(0).getSource());
        List<ProductInfo> cached = second.get(0).getData();
        assertEquals(2, cached.size());
        // The cache's row order is not relied on, so the front door is picked by name.
        ProductInfo front = cached.get(0).getName().equals("Front door") ? cached.get(0) : cached.get(1);
        assertEquals("Harbor Office", front.getOrganization().getName());
        assertTrue(front.isUpgradeAvailable());
    }
}
