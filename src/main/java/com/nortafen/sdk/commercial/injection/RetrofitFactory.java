/*
 * Commercial counterpart of RetrofitClientFactory: get() fetches a base Retrofit and an
 * OkHttpClient, and ClientFactories.attachClient returns a copy of the base that uses that client
 * and keeps its base URL and converters.
 */
package com.nortafen.sdk.commercial.injection;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final javax.inject.Provider<Retrofit> delegate;

    private final javax.inject.Provider<OkHttpClient> okHttpProvider;

    public RetrofitFactory(javax.inject.Provider<Retrofit> delegate,
                           javax.inject.Provider<OkHttpClient> okHttpProvider) {
        this.delegate = delegate;
        this.okHttpProvider = okHttpProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(delegate, okHttpProvider);
    }

    /**
     * Both providers are queried on each get(), so every call builds a new Retrofit around the
     * client the provider currently returns.
     */
    public static Retrofit provideRetrofit(final javax.inject.Provider<Retrofit> delegate, final javax.inject.Provider<OkHttpClient> okHttpProvider) {
        return provideRetrofit(delegate.get(), okHttpProvider.get());
    }

    /**
     * Neither argument is modified, and the delegate Retrofit keeps its own client.
     */
    public static Retrofit provideRetrofit(final Retrofit delegate, final OkHttpClient okHttpClient) {
        return dagger.internal.Preconditions.checkNotNull(ClientFactories.attachClient(delegate, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RetrofitFactory create(final javax.inject.Provider<Retrofit> delegate, final javax.inject.Provider<OkHttpClient> okHttpProvider) {
        return new RetrofitFactory(delegate, okHttpProvider);
    }
}
