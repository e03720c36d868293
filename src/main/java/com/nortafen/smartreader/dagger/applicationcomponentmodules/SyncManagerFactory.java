/*
 * Supplies the SyncableDataSource of DeviceInfoResult that the module's
 * provideDeviceInfoResultStore builds from SharedPreferences and a Gson instance;
 * CredentialServiceFactory takes a provider of this same type. Each get() resolves preferences,
 * then Gson, and hands both to the instance overload.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nortafen.compat.DeviceInfoResult;
import com.nortafen.sdk.common.sync.SyncableDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<SyncableDataSource<DeviceInfoResult>> {
  private CompatibilityModule module;
  
  private Provider<SharedPreferences> preferencesProvider;
  
  private Provider<Gson> gsonProvider;

  public SyncManagerFactory(CompatibilityModule module, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public SyncableDataSource<DeviceInfoResult> get() {
    return provideDeviceInfoResultStore(module, preferencesProvider, gsonProvider);
  }

  public static SyncableDataSource<DeviceInfoResult> provideDeviceInfoResultStore(CompatibilityModule module, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return provideDeviceInfoResultStore(module, preferencesProvider.get(), gsonProvider.get());
  }

  public static SyncableDataSource<DeviceInfoResult> provideDeviceInfoResultStore(CompatibilityModule module, SharedPreferences preferences, Gson gson) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers do not receive a null store from here.
    return Preconditions.checkNotNull(module.provideDeviceInfoResultStore(preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
