/*
 * Builds NetworkUpgradeInfoSource through the Factory interface. Each get call asks the stored
 * provider for a SoftwareUpdateSyncedDataSource and wraps it in a new source object.
 */
package com.nortafen.sdk.commercial.firmware;

import com.nortafen.sdk.commercial.organization.SoftwareUpdateSyncedDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeInfoSourceFactory implements Factory<NetworkUpgradeInfoSource> {
  private final Provider<SoftwareUpdateSyncedDataSource> sourceProvider;

  public UpgradeInfoSourceFactory(Provider<SoftwareUpdateSyncedDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * The provider is called here, not when the factory is created, and the null check happens in
   * the source's constructor.
   */
  public static NetworkUpgradeInfoSource newInstance(Provider<SoftwareUpdateSyncedDataSource> sourceProvider) {
    return new NetworkUpgradeInfoSource(sourceProvider.get());
  }

  public static UpgradeInfoSourceFactory create(Provider<SoftwareUpdateSyncedDataSource> sourceProvider) {
    return new UpgradeInfoSourceFactory(sourceProvider);
  }

  public NetworkUpgradeInfoSource createInfoSource() {
    return newInstance(sourceProvider);
  }

  @Override
  public NetworkUpgradeInfoSource get() {
    return createInfoSource();
  }
}
