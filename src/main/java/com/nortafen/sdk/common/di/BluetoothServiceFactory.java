/*
 * Builds the ServiceConfiguration for Dagger from five providers. get passes them to
 * provideBluetoothService, which resolves four of them at once and hands the scan callback
 * provider through unresolved. provideBluetoothServiceChecked then calls
 * BluetoothModule.createBluetoothService and rejects a null result. The factory keeps no result,
 * so each get call calls the providers again and builds a new configuration.
 */
package com.nortafen.sdk.common.di;

import com.nortafen.sdk.Configuration;
import com.nortafen.sdk.support.bluetooth.advertise.BluetoothAdvertiseSettings;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanSettings;
import com.nortafen.sdk.support.bluetooth.service.ServiceConfiguration;

import java.util.UUID;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothServiceFactory implements Factory<ServiceConfiguration> {
  private final Provider<BluetoothAdvertiseSettings> advertiseSettingsProvider;

  private final Provider<BluetoothScanSettings> scanSettingsProvider;

  /**
   * This provider is kept as a Provider all the way into the configuration and is never called
   * inside this factory.
   */
  private final Provider<BluetoothScanCallback> scanCallbackProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<UUID> uuidProvider;

  /**
   * Stores the providers without calling them; nothing is built until get runs.
   */
  public BluetoothServiceFactory(
      Provider<BluetoothAdvertiseSettings> advertiseSettingsProvider,
      Provider<BluetoothScanSettings> scanSettingsProvider,
      Provider<BluetoothScanCallback> scanCallbackProvider,
      Provider<Configuration> configProvider,
      Provider<UUID> uuidProvider) {
    this.advertiseSettingsProvider = advertiseSettingsProvider;
    this.scanSettingsProvider = scanSettingsProvider;
    this.scanCallbackProvider = scanCallbackProvider;
    this.configProvider = configProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public ServiceConfiguration get() {
    return provideBluetoothService(advertiseSettingsProvider, scanSettingsProvider, scanCallbackProvider, configProvider, uuidProvider);
  }

  public static ServiceConfiguration provideBluetoothService(
      Provider<BluetoothAdvertiseSettings> advertiseSettingsProvider,
      Provider<BluetoothScanSettings> scanSettingsProvider,
      Provider<BluetoothScanCallback> scanCallbackProvider,
      Provider<Configuration> configProvider,
      Provider<UUID> uuidProvider) {
    // Java evaluates arguments left to right, so the providers are called in this order: advertise
    // settings, scan settings, configuration, then UUID. A failure in any of them aborts before
    // the module method runs.
    return provideBluetoothServiceChecked(advertiseSettingsProvider.get(), scanSettingsProvider.get(), scanCallbackProvider, configProvider.get(), uuidProvider.get());
  }

  public static ServiceConfiguration provideBluetoothServiceChecked(
      BluetoothAdvertiseSettings advertiseSettings,
      BluetoothScanSettings scanSettings,
      Provider<BluetoothScanCallback> scanCallbackProvider,
      Configuration configuration,
      UUID uuid) {
    // A null configuration from the module surfaces here as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(BluetoothModule.createBluetoothService(advertiseSettings, scanSettings, scanCallbackProvider, configuration, uuid), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike the parameterless factories in this package, this returns a new instance on each call,
   * because every instance holds its own providers.
   */
  public static BluetoothServiceFactory create(
      Provider<BluetoothAdvertiseSettings> advertiseSettingsProvider,
      Provider<BluetoothScanSettings> scanSettingsProvider,
      Provider<BluetoothScanCallback> scanCallbackProvider,
      Provider<Configuration> configProvider,
      Provider<UUID> uuidProvider) {
    return new BluetoothServiceFactory(advertiseSettingsProvider, scanSettingsProvider, scanCallbackProvider, configProvider, uuidProvider);
  }
}
