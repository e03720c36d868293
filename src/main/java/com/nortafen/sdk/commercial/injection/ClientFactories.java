/*
 * Builds the commercial HTTP stack in three steps: a NonceInterceptor from a SignatureProvider and
 * three supporting services, a copy of an OkHttpClient with that interceptor added, and a copy of
 * a Retrofit using that client. SessionFactory, OkHttpClientFactory and RetrofitFactory wrap these
 * methods.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.commercial.network.SignatureProvider;
import com.nortafen.sdk.residential.api.NonceInterceptor;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public abstract class ClientFactories {

    static NonceInterceptor createResidentialClient(SignatureProvider provider,
                                                    ServerInfoService config,
                                                    NonceService nonceService,
                                                    ServerPublicCertHolder serverPublicCertHolder) {
        return new NonceInterceptor(provider, config, nonceService, serverPublicCertHolder);
    }

    static OkHttpClient attachSession(OkHttpClient client, NonceInterceptor session) {
        // newBuilder copies the client and the interceptor is appended after its existing
        // application interceptors, leaving the input client unmodified.
        return client.newBuilder()
            .addInterceptor(session)
            .build();
    }

    static Retrofit attachClient(Retrofit client, OkHttpClient okHttpClient) {
        return client.newBuilder()
            .client(okHttpClient)
            .build();
    }
}
