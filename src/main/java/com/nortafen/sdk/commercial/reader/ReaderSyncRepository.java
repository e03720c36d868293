/*
 * Pairs a local and a network ReaderSource for one organization and hands both to a
 * SyncedDataSourceObservableFactory. The factory receives a supplier that reads the cached readers
 * and a SyncableDataSource whose get and write go to the network source. Both are keyed by the
 * organization's id. Single saves also go to the network source.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.product.ProductInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class ReaderSyncRepository implements ReaderSyncer
{
    private final ReaderSource localSource;
    private final ReaderSource networkSource;
    private final SyncedDataSourceObservableFactory syncFactory;

    ReaderSyncRepository(
        ReaderSource localSource,
        ReaderSource networkSource,
        SyncedDataSourceObservableFactory syncFactory)
    {
        this.localSource = localSource;
        this.networkSource = networkSource;
        this.syncFactory = syncFactory;
    }

    private Maybe fetchReaders(Organization organization) {
        return localSource.getByKey(organization.getId());
    }

    @Override public Completable saveReader(ProductInfo reader) {
        // The source writes whole lists, so one reader is wrapped in a one-element list.
        return networkSource.write(Collections.singletonList(reader));
    }

    @Override public Observable<SyncedData<List<ProductInfo>>> syncReaders(Organization organization) {
        // The lambda defers the local read: each time the factory invokes it, a new Maybe is built
        // for this organization.
        return syncFactory.observe(() -> fetchReaders(organization), new SyncableDataSource() {
            public Completable saveReaders(List<ProductInfo> data) {
                return networkSource.write(data);
            }

            @Override
            public Completable write(Object products) {
                // The untyped write from SyncableDataSource is cast to a reader list and routed to
                // the network source.
                return saveReaders((List<ProductInfo>) products);
            }

            @Override public Maybe<List<ProductInfo>> get() {
                // The remote fetch uses the same organization id as the local read, so both sides
                // describe the same set of readers.
                return networkSource.getByKey(organization.getId());
            }
        });
    }
}
