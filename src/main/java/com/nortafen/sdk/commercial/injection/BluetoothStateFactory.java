/*
 * Wraps BluetoothModule.observeBluetoothState as an injectable Observable: get() fetches a Context
 * from the provider and returns a cold stream built on it, so no receiver is registered until
 * something subscribes.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.common.bluetooth.BluetoothState;

import io.reactivex.Observable;

public final class BluetoothStateFactory implements dagger.internal.Factory<Observable<BluetoothState>> {
    private final javax.inject.Provider<android.content.Context> contextProvider;

    public BluetoothStateFactory(javax.inject.Provider<android.content.Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Observable<BluetoothState> get() {
        return provideBluetoothState(contextProvider);
    }

    public static Observable<BluetoothState> provideBluetoothState(javax.inject.Provider<android.content.Context> contextProvider) {
        return provideBluetoothState(contextProvider.get());
    }

    /**
     * Each call builds a distinct Observable, and each of its subscriptions registers a separate
     * broadcast receiver on this Context.
     */
    public static Observable<BluetoothState> provideBluetoothState(android.content.Context context) {
        return dagger.internal.Preconditions.checkNotNull(BluetoothModule.observeBluetoothState(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BluetoothStateFactory create(javax.inject.Provider<android.content.Context> contextProvider) {
        return new BluetoothStateFactory(contextProvider);
    }
}
