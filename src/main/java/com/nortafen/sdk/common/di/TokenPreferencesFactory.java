/*
 * Dagger factory for the SharedPreferences that hold the server certificate. It adds no logic of
 * its own and hands back whatever the preferences provider supplies.
 */
package com.nortafen.sdk.common.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The preferences the server certificate is kept in: the app's preferences. */
public final class TokenPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TokenPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // Asks the provider again on each call, so any scoping or reuse depends on that provider.
    return preferencesProvider.get();
  }

  public static TokenPreferencesFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new TokenPreferencesFactory(preferencesProvider);
  }
}
