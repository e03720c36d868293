/*
 * Dagger factory that builds a new PersistenceService on every get(), taking an AccountStore and a
 * PermissionStore from its two providers at that moment; it caches no instance itself.
 */
package com.nortafen.sdk.support.persistence;

import com.nortafen.sdk.commercial.session.AccountStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStoreFactory implements Factory<PersistenceService> {

  private final Provider<AccountStore> accountProvider;

  private final Provider<PermissionStore> serviceProvider;

  public DeviceStoreFactory(Provider<AccountStore> accountProvider, Provider<PermissionStore> serviceProvider) {
    this.accountProvider = accountProvider;

    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersistenceService get() {
    return newInstance(accountProvider, serviceProvider);
  }

  public static PersistenceService newInstance(Provider<AccountStore> accountProvider, Provider<PermissionStore> serviceProvider) {
    // The account provider is resolved before the permission provider; whether each call gets
    // fresh objects depends on how those providers are scoped.
    return new PersistenceService(accountProvider.get(), serviceProvider.get());
  }

  public static DeviceStoreFactory create(Provider<AccountStore> accountProvider, Provider<PermissionStore> serviceProvider) {
    return new DeviceStoreFactory(accountProvider, serviceProvider);
  }
}
