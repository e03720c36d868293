/*
 * Each get call builds a new holder over the preferences returned at that moment.
 */
package com.nortafen.sdk.support.persistence;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the holder of the server certificate over the preferences the provider gives.
 */
public final class TokenStoreFactory implements Factory<ServerPublicCertHolder> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TokenStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ServerPublicCertHolder get() {
    // Holders built over the same preferences file share the stored certificate, because every
    // read and write goes through that file.
    return new ServerPublicCertHolder(preferencesProvider.get());
  }

  public static TokenStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new TokenStoreFactory(preferencesProvider);
  }
}
