/*
 * Reduces a lifecycle event stream to a bare signal stream: events equal to the target pass, and
 * each becomes the BluetoothState.INSTANCE singleton, so subscribers learn only that the event
 * happened. With target RESUME, the sequence CREATE, START, RESUME, PAUSE, RESUME yields two
 * signals.
 */
package com.nortafen.smartreader.ui.events;

import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class LifecycleFilter implements ObservableTransformer<LifecycleProvider.LifecycleEvent, BluetoothState> {

    private final LifecycleProvider.LifecycleEvent target;

    public LifecycleFilter(LifecycleProvider.LifecycleEvent target) {
        this.target = target;
    }

    @Override
    public ObservableSource<BluetoothState> apply(Observable<LifecycleProvider.LifecycleEvent> lifecycleEventObservable) {
        return lifecycleEventObservable
                .filter(new Predicate<LifecycleProvider.LifecycleEvent>() {
                    @Override
                    public boolean test(LifecycleProvider.LifecycleEvent event) throws Exception {
                        // Compares by reference, so an event passes only when it is the very
                        // constant given as target.
                        return target == event;
                    }
                })
                .map(new Function<LifecycleProvider.LifecycleEvent, BluetoothState>() {
                    @Override
                    public BluetoothState apply(LifecycleProvider.LifecycleEvent event) throws Exception {
                        return BluetoothState.INSTANCE;
                    }
                });
    }
}
