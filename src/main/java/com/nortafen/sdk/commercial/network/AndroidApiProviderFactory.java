/*
 * Dagger factory that builds AndroidApiProvider instances from a Provider of AccountStore.
 */
package com.nortafen.sdk.commercial.network;

import com.nortafen.sdk.commercial.session.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidApiProviderFactory implements Factory<AndroidApiProvider> {
    private final Provider<AccountStore> sdkProvider;

    public AndroidApiProviderFactory(Provider<AccountStore> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static AndroidApiProvider newInstance(Provider<AccountStore> sdk) {
        // The store is resolved once here, so the new provider keeps that AccountStore instance
        // for its whole lifetime.
        return new AndroidApiProvider(sdk.get());
    }

    public static AndroidApiProviderFactory create(Provider<AccountStore> sdkProvider) {
        return new AndroidApiProviderFactory(sdkProvider);
    }

    @Override
    public AndroidApiProvider get() {
        // Each get() builds a new AndroidApiProvider; nothing is cached.
        return this.newInstance(this.sdkProvider);
    }
}
