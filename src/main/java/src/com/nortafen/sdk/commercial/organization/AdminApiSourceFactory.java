package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;

/**
 * Builds an AdminApiSource around the ReadersApi that apiProvider supplies.
 */
public final class AdminApiSourceFactory implements dagger.a.d {
  private final javax.a.a_2<ReadersApi> apiProvider;

  public AdminApiSourceFactory(javax.a.a_2<ReadersApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public AdminApiSource get() {
    return newInstance(apiProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * A new AdminApiSource is made on every call, and apiProvider is read each time.
   */
  public static AdminApiSource newInstance(javax.a.a_2<ReadersApi> apiProvider) {
    return new AdminApiSource(apiProvider.b());
  }

  public static AdminApiSourceFactory create(javax.a.a_2<ReadersApi> apiProvider) {
    return new AdminApiSourceFactory(apiProvider);
  }
}
