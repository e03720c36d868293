/*
 * Tests the factory's two-stage stream. It first emits what the store holds, tagged STORE. It then
 * fetches from the source, writes the result into the store and emits it, tagged SOURCE. The store
 * is an in-memory list whose last element is what get returns, so the test can see what was stored
 * at the moment each item was emitted. A failing source ends the stream with its error and writes
 * nothing. An empty source over an empty store still emits one SOURCE item with null data.
 */
package com.nortafen.sdk.common.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory.From;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SyncedDataSourceObservableFactoryTest {
    /**
     * Backing list for the fake store. JUnit 4 builds a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> stored = new ArrayList<>();
    private final SyncableDataSource<String> store = new SyncableDataSource<String>() {
        @Override
        public Maybe<String> get() {
            // Emits the latest write, or completes empty when nothing is stored, which is why an
            // empty store adds no STORE item.
            return stored.isEmpty() ? Maybe.empty() : Maybe.just(stored.get(stored.size() - 1));
        }

        @Override
        public Completable write(String data) {
            // fromAction defers the add until subscription, so data only lands when the factory
            // subscribes to the write.
            return Completable.fromAction(() -> stored.add(data));
        }
    };

    @Test
    public void storeFirstThenSourceWrittenBeforeItIsEmitted() {
        stored.add("cached");
        List<String> storedWhenEmitted = new ArrayList<>();
        TestObserver<SyncedData<String>> observer = new SyncedDataSourceObservableFactory()
                .observe(() -> Maybe.just("fresh"), store)
                .doOnNext(data -> storedWhenEmitted.add(stored.get(stored.size() - 1)))
                .test();

        observer.assertComplete().assertValueCount(2);
        assertEquals(From.STORE, observer.values().get(0).getSource());
        assertEquals("cached", observer.values().get(0).getData());
        assertEquals(From.SOURCE, observer.values().get(1).getSource());
        assertEquals("fresh", observer.values().get(1).getData());
        assertEquals("fresh", storedWhenEmitted.get(1));
    }

    @Test
    public void sourceErrorEndsTheStreamAndEmptySourceGivesNoData() {
        IOException offline = new IOException("offline");
        new SyncedDataSourceObservableFactory().observe(() -> Maybe.error(offline), store)
                .test().assertNoValues().assertError(offline);
        // Nothing was written because the source never produced data.
        assertEquals(0, stored.size());

        TestObserver<SyncedData<String>> empty = new SyncedDataSourceObservableFactory()
                .observe(Maybe::empty, store).test();
        empty.assertComplete().assertValueCount(1);
        assertEquals(From.SOURCE, empty.values().get(0).getSource());
        assertNull(empty.values().get(0).getData());
    }
}
