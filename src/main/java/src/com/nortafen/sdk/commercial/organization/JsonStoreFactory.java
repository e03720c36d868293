package com.nortafen.sdk.commercial.organization;

import android.content.Context;

import com.squareup.moshi.s;

/**
 * Produces FileSoftwareUpdateDataStore instances, each built from the values of the Context and s
 * providers.
 */
public final class JsonStoreFactory implements dagger.a.d {
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<s> moshiProvider;

  public JsonStoreFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<s> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  public FileSoftwareUpdateDataStore get() {
    return newInstance(contextProvider, moshiProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Both providers are read on every call, and a new store is returned each time.
   */
  public static FileSoftwareUpdateDataStore newInstance(javax.a.a_2<Context> contextProvider, javax.a.a_2<s> moshiProvider) {
    return new FileSoftwareUpdateDataStore(contextProvider.b(), moshiProvider.b());
  }

  public static JsonStoreFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<s> moshiProvider) {
    return new JsonStoreFactory(contextProvider, moshiProvider);
  }
}
