/*
 * Produces the residential Retrofit: get() takes a base Retrofit and an OkHttpClient from their
 * providers, and ResidentialClientFactories.attachClient builds a copy of the base with its HTTP
 * client replaced. The base instance is unchanged, so services created from it still go through
 * its original client.
 */
package com.nortafen.sdk.commercial.injection;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitClientFactory implements dagger.internal.Factory<Retrofit> {
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    private final javax.inject.Provider<OkHttpClient> okHttpProvider;

    public RetrofitClientFactory(javax.inject.Provider<Retrofit> retrofitProvider,
                                 javax.inject.Provider<OkHttpClient> okHttpProvider) {
        this.retrofitProvider = retrofitProvider;
        this.okHttpProvider = okHttpProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(retrofitProvider, okHttpProvider);
    }

    public static Retrofit provideRetrofit(javax.inject.Provider<Retrofit> retrofitProvider,
                                           javax.inject.Provider<OkHttpClient> okHttpProvider) {
        return provideRetrofit(retrofitProvider.get(), okHttpProvider.get());
    }

    /**
     * The returned Retrofit applies the NonceInterceptor to its calls only if the client passed
     * here carries it, as the one from OkHttpClientProviderFactory does.
     */
    public static Retrofit provideRetrofit(Retrofit retrofit, OkHttpClient client) {
        return dagger.internal.Preconditions.checkNotNull(ResidentialClientFactories.attachClient(retrofit, client), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RetrofitClientFactory create(javax.inject.Provider<Retrofit> retrofitProvider,
                                               javax.inject.Provider<OkHttpClient> okHttpProvider) {
        return new RetrofitClientFactory(retrofitProvider, okHttpProvider);
    }
}
