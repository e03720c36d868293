/*
 * Fetches an organization's readers from the admin readers API and turns each response item into a
 * ProductInfo. Writing is not supported: both saveReaders and write return a Completable that
 * fails with UnsupportedOperationException. getByKey takes the organization id and forwards it to
 * fetchReaders.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.admin.values.GetReadersResponse;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.admin.values.ReaderJson;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.commercial.product.ProductInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.UUID;

public class NetworkReaderSource implements ReaderSource
{
    private final ReadersApi api;

    NetworkReaderSource(ReadersApi api) {
        this.api = api;
    }

    public Completable saveReaders(List<ProductInfo> readers) {
        // The exception is delivered to the subscriber as an error signal rather than thrown at
        // call time.
        return Completable.error(new UnsupportedOperationException("not implemented"));
    }

    public Maybe<List<ProductInfo>> fetchReaders(String orgId) {
        // The response items are flattened into a stream, each is mapped to a ProductInfo, and the
        // results are collected with toList; when there are no items, the Maybe succeeds with an
        // empty list rather than completing empty.
        return api.getOrganizationReaders(orgId)
            .flatMapObservable(new Function<GetReadersResponse, Observable<ReaderJson>>() {
                @Override public Observable<ReaderJson> apply(
                    GetReadersResponse getReadersResponse) throws Exception
                {
                    return Observable.fromIterable(getReadersResponse.getItems());
                }
            }).map(new Function<ReaderJson, ProductInfo>() {
                @Override public ProductInfo apply(ReaderJson readerJson) throws Exception {
                    // A malformed id makes UUID.fromString throw IllegalArgumentException, which
                    // map turns into an error for the whole fetch.
                    return Product.create(
                            UUID.fromString(readerJson.getId()),
                            readerJson.getName(),
                            Organization.of(readerJson.getOrganizationId(), null),
                            readerJson.getFirmwareVersion(),
                            readerJson.isUpgradeAvailable());
                }
            }).toList().toMaybe();
    }

    /**
     * The server source cannot store readers.
     */
    @Override public Completable write(List<ProductInfo> readers) {
        return saveReaders((List<ProductInfo>) readers);
    }

    @Override public Maybe getByKey(String key) {
        return fetchReaders((String) key);
    }
}
