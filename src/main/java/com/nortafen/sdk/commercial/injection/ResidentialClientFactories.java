/*
 * Runs the same three steps as ClientFactories, keyed on an AuthHeaderProvider instead of a
 * SignatureProvider: build a NonceInterceptor, add it to a copy of an OkHttpClient, and put that
 * client into a copy of a Retrofit. ResidentialSessionFactory, OkHttpClientProviderFactory and
 * RetrofitClientFactory call these methods.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.sdk.residential.api.NonceInterceptor;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public abstract class ResidentialClientFactories {

    static NonceInterceptor createResidentialClient(AuthHeaderProvider provider,
                                                    ServerInfoService config,
                                                    NonceService nonceService,
                                                    ServerPublicCertHolder serverPublicCertHolder) {
        return new NonceInterceptor(provider, config, nonceService, serverPublicCertHolder);
    }

    static OkHttpClient attachSession(OkHttpClient client, NonceInterceptor session) {
        return client.newBuilder()
            .addInterceptor(session)
            .build();
    }

    static Retrofit attachClient(Retrofit client, OkHttpClient okHttpClient) {
        // The copied Retrofit keeps the original's base URL and converters, and only the HTTP
        // client changes.
        return client.newBuilder()
            .client(okHttpClient)
            .build();
    }
}
