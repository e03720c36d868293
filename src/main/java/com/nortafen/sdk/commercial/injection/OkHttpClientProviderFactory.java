/*
 * Same shape as OkHttpClientFactory but routed through ResidentialClientFactories.attachSession:
 * get() fetches a base OkHttpClient and a NonceInterceptor and returns a new client built from the
 * base, with the interceptor appended to its application interceptors. Both helpers run identical
 * code, so the two factories build equivalent clients from equal inputs.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.residential.api.NonceInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientProviderFactory implements dagger.internal.Factory<OkHttpClient> {
    private final javax.inject.Provider<OkHttpClient> okHttpProvider;

    private final javax.inject.Provider<NonceInterceptor> sessionProvider;

    public OkHttpClientProviderFactory(javax.inject.Provider<OkHttpClient> okHttpProvider,
                                       javax.inject.Provider<NonceInterceptor> sessionProvider) {
        this.okHttpProvider = okHttpProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(okHttpProvider, sessionProvider);
    }

    /**
     * Both providers are read on every get(), so a fresh wrapped client is built each time.
     */
    public static OkHttpClient provideOkHttpClient(javax.inject.Provider<OkHttpClient> okHttpProvider,
                                                   javax.inject.Provider<NonceInterceptor> sessionProvider) {
        return provideOkHttpClient(okHttpProvider.get(), sessionProvider.get());
    }

    /**
     * The interceptor runs on every request of the returned client, after any interceptors the
     * base already had.
     */
    public static OkHttpClient provideOkHttpClient(OkHttpClient client,
                                                   NonceInterceptor session) {
        return dagger.internal.Preconditions.checkNotNull(ResidentialClientFactories.attachSession(client, session), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientProviderFactory create(javax.inject.Provider<OkHttpClient> okHttpProvider,
                                                     javax.inject.Provider<NonceInterceptor> sessionProvider) {
        return new OkHttpClientProviderFactory(okHttpProvider, sessionProvider);
    }
}
