/*
 * The factory's get delegates to the static newInstance, which reads both providers on every call.
 * Each store is therefore built from whatever Context and Moshi the providers return at that
 * moment. create only wraps the two providers in a factory.
 */
package com.nortafen.sdk.commercial.organization;

import android.content.Context;

import com.squareup.moshi.Moshi;

/**
 * Produces FileSoftwareUpdateDataStore instances, each built from the values of the Context and Moshi
 * providers.
 */
public final class JsonStoreFactory implements dagger.internal.Factory {
  /**
   * Resolved in newInstance on each build, not in the constructor.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<Moshi> moshiProvider;

  public JsonStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FileSoftwareUpdateDataStore get() {
    return newInstance(contextProvider, moshiProvider);
  }

  /**
   * Calls each provider once per build, context first, then Moshi.
   */
  public static FileSoftwareUpdateDataStore newInstance(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Moshi> moshiProvider) {
    return new FileSoftwareUpdateDataStore(contextProvider.get(), moshiProvider.get());
  }

  public static JsonStoreFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Moshi> moshiProvider) {
    return new JsonStoreFactory(contextProvider, moshiProvider);
  }
}
