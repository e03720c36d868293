/*
 * Supplies an OkHttpClient to Dagger. get resolves the logging interceptor provider and passes the
 * interceptor to NetworkModule.provideOkHttpClient, rejecting a null result. Nothing is cached, so
 * each get call builds a new client.
 */
package com.nortafen.sdk.common.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    // The interceptor provider is called on every request, so whether clients share one
    // interceptor depends on how that provider is scoped.
    return provideOkHttpClientChecked(loggingInterceptorProvider.get());
  }

  public static OkHttpClient provideOkHttpClientChecked(HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(logging), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpClientFactory(loggingInterceptorProvider);
  }
}
