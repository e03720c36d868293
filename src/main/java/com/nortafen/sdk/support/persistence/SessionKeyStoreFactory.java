/*
 * A Dagger factory that builds a new SessionKeyStore on every get call, using the preferences its
 * provider returns at that moment.
 */
package com.nortafen.sdk.support.persistence;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionKeyStoreFactory implements Factory<SessionKeyStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionKeyStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionKeyStore get() {
    // Each call builds a separate store, so the in-memory credential maps are not shared between
    // the instances it returns.
    return new SessionKeyStore(preferencesProvider.get());
  }

  public static SessionKeyStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new SessionKeyStoreFactory(preferencesProvider);
  }
}
