package com.nortafen.sdk.common.di.modules;

import com.nortafen.sdk.residential.api.NonceService;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * The nonce service, built on the Retrofit it is given (the base one, so its calls are not signed).
 */
public final class TokenRefreshServiceFactory implements Factory<NonceService> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenRefreshServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NonceService get() {
    return retrofitProvider.get().create(NonceService.class);
  }

  public static TokenRefreshServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new TokenRefreshServiceFactory(retrofitProvider);
  }
}
