/*
 * Dagger factory that returns the app's default SharedPreferences for the provided Context,
 * creating nothing of its own.
 */
package com.nortafen.smartreader.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Android caches one SharedPreferences object per file in a process, so every injection shares
    // the same in-memory values and edits.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }
}
