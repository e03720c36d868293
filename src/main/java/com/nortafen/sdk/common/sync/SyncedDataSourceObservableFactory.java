package com.nortafen.sdk.common.sync;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class SyncedDataSourceObservableFactory {

    public enum From { SOURCE, STORE, UI }

    /**
     * Emits what the store holds (if anything), then fetches from the source, writes the result to
     * the store and emits it. A source that gives nothing emits null data from SOURCE; errors of
     * the source or of the write end the stream.
     */
    public <T> Observable<SyncedData<T>> observe(DataSource<T> source, SyncableDataSource<T> store) {
        Observable<SyncedData<T>> stored = Maybe.defer(store::get)
                .map(data -> new SyncedData<>(data, From.STORE))
                .toObservable();
        Observable<SyncedData<T>> fetched = Maybe.defer(source::get)
                .flatMap(data -> store.write(data).andThen(Maybe.just(data)))
                .map(data -> new SyncedData<>(data, From.SOURCE))
                .defaultIfEmpty(new SyncedData<>(null, From.SOURCE))
                .toObservable();
        return stored.concatWith(fetched);
    }
}
