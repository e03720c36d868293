/*
 * Dagger factory for PushTokenRegistrar. It holds one provider per constructor argument and builds
 * a new registrar from fresh provider values each time.
 */
package com.nortafen.sdk.notifications;

import com.nortafen.sdk.support.persistence.KeyValueStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class PushTokenRegistrarFactory implements Factory<PushTokenRegistrar> {
    /**
     * Supplies the predicate that decides whether the registrar may post.
     */
    private final Provider<Function0<Boolean>> predicateProvider;
    /**
     * Supplies the URL that the token is posted to.
     */
    private final Provider<String> urlProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<KeyValueStore> storeProvider;

    public PushTokenRegistrarFactory(Provider<Function0<Boolean>> predicateProvider, Provider<String> urlProvider,
            Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<KeyValueStore> storeProvider) {
        this.predicateProvider = predicateProvider;
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public PushTokenRegistrar get() {
        // The arguments are passed in the same order as PushTokenRegistrar's constructor expects,
        // so swapping the two Provider types here would break the wiring.
        return new PushTokenRegistrar(predicateProvider.get(), urlProvider.get(), clientProvider.get(), moshiProvider.get(), storeProvider.get());
    }

    /**
     * Static entry point that generated components call with their providers.
     */
    public static PushTokenRegistrarFactory create(Provider<Function0<Boolean>> predicateProvider, Provider<String> urlProvider,
            Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<KeyValueStore> storeProvider) {
        return new PushTokenRegistrarFactory(predicateProvider, urlProvider, clientProvider, moshiProvider, storeProvider);
    }
}
