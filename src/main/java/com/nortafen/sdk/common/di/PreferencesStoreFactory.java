/*
 * Supplies a KeyValueStore to Dagger by resolving the SharedPreferences provider and wrapping the
 * result through StorageModule.providePreferencesStore. Each get call creates a new
 * SharedPreferencesStore. Which preferences object it wraps is decided by the provider alone, and
 * a null result throws.
 */
package com.nortafen.sdk.common.di;

import android.content.SharedPreferences;

import com.nortafen.sdk.support.persistence.KeyValueStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesStoreFactory implements Factory<KeyValueStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public KeyValueStore get() {
    return provideStore(preferencesProvider);
  }

  public static KeyValueStore provideStore(Provider<SharedPreferences> preferencesProvider) {
    // The provider is called only when get runs, not when the factory is created.
    return provideStoreChecked(preferencesProvider.get());
  }

  public static KeyValueStore provideStoreChecked(SharedPreferences preferences) {
    return Preconditions.checkNotNull(StorageModule.providePreferencesStore(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesStoreFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(preferencesProvider);
  }
}
