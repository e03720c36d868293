/*
 * Dagger factory that builds a new AdminApiSource on each get call, taking the ReadersApi from its
 * provider at that moment. create wraps a provider in a factory, and newInstance does the build
 * without one.
 */
package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;

public final class AdminApiSourceFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<ReadersApi> apiProvider;

  public AdminApiSourceFactory(javax.inject.Provider<ReadersApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AdminApiSource get() {
    return newInstance(apiProvider);
  }

  public static AdminApiSource newInstance(javax.inject.Provider<ReadersApi> apiProvider) {
    return new AdminApiSource(apiProvider.get());
  }

  public static AdminApiSourceFactory create(javax.inject.Provider<ReadersApi> apiProvider) {
    return new AdminApiSourceFactory(apiProvider);
  }
}
