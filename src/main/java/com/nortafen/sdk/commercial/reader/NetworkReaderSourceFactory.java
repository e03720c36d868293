/*
 * Builds a new NetworkReaderSource from the ReadersApi the provider yields; get and createInstance
 * construct it the same way, from the held provider or from one passed in.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkReaderSourceFactory implements Factory<NetworkReaderSource> {
  private final Provider<ReadersApi> apiProvider;

  public NetworkReaderSourceFactory(Provider<ReadersApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkReaderSource get() {
    // Each call makes a fresh source.
    return new NetworkReaderSource(apiProvider.get());
  }

  public static NetworkReaderSourceFactory create(Provider<ReadersApi> apiProvider) {
    return new NetworkReaderSourceFactory(apiProvider);
  }

  public static NetworkReaderSource createInstance(Provider<ReadersApi> apiProvider) {
    return new NetworkReaderSource(apiProvider.get());
  }
}
