/*
 * Produces the commercial OkHttpClient: get() takes a base client and a NonceInterceptor from
 * their providers, and ClientFactories.attachSession returns a copy of the base with the
 * interceptor added. The base client is not altered, so its other users keep their interceptor
 * list, while the copy shares its connection pool and dispatcher.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.residential.api.NonceInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final javax.inject.Provider<OkHttpClient> delegate;

    private final javax.inject.Provider<NonceInterceptor> sessionProvider;

    public OkHttpClientFactory(javax.inject.Provider<OkHttpClient> delegate,
                               javax.inject.Provider<NonceInterceptor> sessionProvider) {
        this.delegate = delegate;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(delegate, sessionProvider);
    }

    public static OkHttpClient provideOkHttpClient(final javax.inject.Provider<OkHttpClient> delegate, final javax.inject.Provider<NonceInterceptor> sessionProvider) {
        return provideOkHttpClient(delegate.get(), sessionProvider.get());
    }

    /**
     * Two calls with the same base yield two clients, each carrying the interceptor once; passing
     * a result back in as the base would add it twice.
     */
    public static OkHttpClient provideOkHttpClient(final OkHttpClient delegate, final NonceInterceptor session) {
        return dagger.internal.Preconditions.checkNotNull(ClientFactories.attachSession(delegate, session), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientFactory create(final javax.inject.Provider<OkHttpClient> delegate, final javax.inject.Provider<NonceInterceptor> sessionProvider) {
        return new OkHttpClientFactory(delegate, sessionProvider);
    }
}
