package com.nortafen.sdk.common.di.modules;

import com.nortafen.sdk.residential.api.ServerInfoService;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * The server-info service, built on the Retrofit it is given (the base one, so its calls are not
 * signed).
 */
public final class TokenServiceFactory implements Factory<ServerInfoService> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServerInfoService get() {
    return retrofitProvider.get().create(ServerInfoService.class);
  }

  public static TokenServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new TokenServiceFactory(retrofitProvider);
  }
}
