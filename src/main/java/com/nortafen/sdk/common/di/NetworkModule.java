/*
 * Holds the static networking provider methods: a Moshi instance with custom adapters, an
 * OkHttpClient with 30-second timeouts and a logging interceptor, a Retrofit built on both, and a
 * default Gson. Logged HTTP lines go to Unilog at info level.
 */
package com.nortafen.sdk.common.di;

import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.wallet.values.CapabilityJsonAdapter;
import com.nortafen.sdk.commercial.network.wallet.values.CredentialTypeAdapter;
import com.nortafen.sdk.residential.json.ResidentialAdapterFactoryBase;
import com.nortafen.sdk.support.logging.Unilog;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class NetworkModule {

    /**
     * Registers the residential adapter factory before the two wallet value adapters. Moshi
     * consults added adapters in registration order, so when two adapters claim the same type, the
     * earlier one wins.
     */
    static Moshi provideMoshi() {
        return new Moshi.Builder()
                .add(ResidentialAdapterFactoryBase.create())
                .add(new CapabilityJsonAdapter())
                .add(new CredentialTypeAdapter())
                .build();
    }

    static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS);

        // - Add the logging interceptor
        httpClient.addInterceptor(logging);
        return httpClient.build();
    }

    static Retrofit provideRetrofit(Moshi moshi, String baseUrl) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(provideOkHttpClient(provideLoggingInterceptor()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(MoshiConverterFactory.create(moshi));

        return builder.build();
    }

    static HttpLoggingInterceptor provideLoggingInterceptor() {
        // - Logs request and response lines without headers or bodies
        return new HttpLoggingInterceptor(message -> logMessage(message))
        .setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    static Gson provideGson() {
        return new Gson();
    }

    private static void logMessage(String message) {
        Unilog.info(message);
    }
}
