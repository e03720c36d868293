/*
 * Supplies Bluetooth scan settings to Dagger through one shared factory instance. Every get call
 * reaches BluetoothModule.createScanSettings and so wraps a new ScanSettings.Builder, and a null
 * result throws a NullPointerException.
 */
package com.nortafen.sdk.common.di;

import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanSettingsFactory implements Factory<BluetoothScanSettings> {
  private static final ScanSettingsFactory INSTANCE = new ScanSettingsFactory();

  @Override
  public BluetoothScanSettings get() {
    return provideInstance();
  }

  public static BluetoothScanSettings provideInstance() {
    return provideScanSettings();
  }

  public static BluetoothScanSettings provideScanSettings() {
    return Preconditions.checkNotNull(BluetoothModule.createScanSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScanSettingsFactory create() {
    return INSTANCE;
  }
}
