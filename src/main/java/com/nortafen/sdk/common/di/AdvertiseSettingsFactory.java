/*
 * Supplies Bluetooth advertise settings to Dagger by delegating to
 * BluetoothModule.createAdvertiseSettings. get, provideInstance and provideAdvertiseSettings all
 * reach that same call, so each request wraps a new builder.
 */
package com.nortafen.sdk.common.di;

import com.nortafen.sdk.support.bluetooth.advertise.BluetoothAdvertiseSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertiseSettingsFactory implements Factory<BluetoothAdvertiseSettings> {
  private static final AdvertiseSettingsFactory INSTANCE = new AdvertiseSettingsFactory();

  @Override
  public BluetoothAdvertiseSettings get() {
    return provideInstance();
  }

  public static BluetoothAdvertiseSettings provideInstance() {
    return provideAdvertiseSettings();
  }

  public static BluetoothAdvertiseSettings provideAdvertiseSettings() {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(BluetoothModule.createAdvertiseSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdvertiseSettingsFactory create() {
    return INSTANCE;
  }
}
