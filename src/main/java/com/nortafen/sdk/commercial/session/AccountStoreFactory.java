/*
 * Builds an AccountStore from a Context provider and a SharedPreferences provider. get uses the
 * providers held by the factory, while createInstance uses providers passed in. Each call
 * constructs a new store over whatever preferences the provider yields.
 */
package com.nortafen.sdk.commercial.session;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStoreFactory implements Factory<AccountStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AccountStoreFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountStore get() {
    // Providers are queried on every call, so two stores may share the same preferences object if
    // the provider returns one instance.
    return new AccountStore(contextProvider.get(), preferencesProvider.get());
  }

  public static AccountStoreFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AccountStoreFactory(contextProvider, preferencesProvider);
  }

  /**
   * This builds the same object as get, without creating a factory.
   */
  public static AccountStore createInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AccountStore(contextProvider.get(), preferencesProvider.get());
  }
}
