/*
 * Follows an unauthorized reader sync to the logout path. A first graph registers on one server,
 * the server is replaced by a fresh one, and a second graph syncs readers using the account still
 * held in the shared preferences. The first error from that sync goes to an AuthErrorHandler
 * backed by a CommercialStarter and a SessionManager. The handler must report the error as
 * handled, call the view callback, remove the account and empty the organization table.
 */
package com.nortafen.sdk.commercial.session;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nortafen.sdk.commercial.CommercialStarter;
import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.organization.OrganizationDataSource;
import com.nortafen.sdk.commercial.organization.OrganizationDataSourceFactory;
import com.nortafen.sdk.commercial.reader.CachedReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.NetworkReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.ReaderSyncRepositoryFactory;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.smartreader.ui.bluetoothprompt.AuthErrorHandler;
import com.nortafen.stubs.backend.BackendServer;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthErrorLogoutTest {
    private BackendServer server = BackendServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void unauthorizedReaderSyncReachesTheAuthHandlerWhichWipesTheSession() throws Exception {
        new DataGraph().register("invite-harbor");
        server.stop();
        // The fresh server has no record of the device registered above, so the second graph's
        // signed calls are expected to be refused.
        server = BackendServer.start();
        // Opens the same data preferences file as the first graph, so it still holds the account
        // that the first graph saved.
        DataGraph graph = new DataGraph();
        Organization harbor = Organization.of("org-harbor", "Harbor Office");
        OrganizationDataSource organizations = OrganizationDataSourceFactory.newInstance(() -> graph.database);
        // Gives the wipe below a row to remove.
        organizations.write(Collections.singletonList(harbor)).blockingAwait();

        Throwable error = ReaderSyncRepositoryFactory.createInstance(() -> NetworkReaderSourceFactory.createInstance(() -> graph.readers),
                () -> CachedReaderSourceFactory.createInstance(() -> graph.database), SyncedDataSourceObservableFactory::new)
                .syncReaders(harbor).test().await().errors().get(0);
        SessionManager session = SessionManagerFactory.createInstance(() -> graph.context, () -> graph.database, () -> graph.accounts,
                () -> SecureDatabase.getInstance(graph.context, graph.signer));
        AtomicBoolean viewCalled = new AtomicBoolean();
        boolean handled = new AuthErrorHandler(new CommercialStarter(graph.accounts, session, graph.readers, graph.permissions))
                .onError(() -> viewCalled.set(true), error);

        assertTrue(handled && viewCalled.get());
        assertTrue(graph.accounts.hasNoAccount());
        // The table is emptied off this thread; the loop polls up to 50 times at 100 ms, about 5
        // seconds, before the final assertion.
        for (int i = 0; i < 50 && !organizations.get().isEmpty().blockingGet(); i++) {
            Thread.sleep(100);
        }
        assertTrue(organizations.get().isEmpty().blockingGet());
    }
}
