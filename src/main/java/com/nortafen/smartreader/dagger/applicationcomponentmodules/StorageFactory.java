/*
 * Supplies a BleDevice, which the module's provideBleDevice builds from a Context and a
 * BluetoothManagerBleDevice. get() resolves both providers on each call and passes the results to
 * the instance overload, which rejects a null module result with a NullPointerException.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import android.content.Context;

import com.nortafen.sdk.hardware.bluetooth.BleDevice;
import com.nortafen.sdk.hardware.bluetooth.BluetoothManagerBleDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<BleDevice> {
  private CompatibilityModule module;
  
  private Provider<Context> contextProvider;
  
  private Provider<BluetoothManagerBleDevice> bluetoothManagerProvider;

  public StorageFactory(CompatibilityModule module, Provider<Context> contextProvider, Provider<BluetoothManagerBleDevice> bluetoothManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override public BleDevice get() {
    return provideBleDevice(module, contextProvider, bluetoothManagerProvider);
  }

  public static BleDevice provideBleDevice(CompatibilityModule module, Provider<Context> contextProvider, Provider<BluetoothManagerBleDevice> bluetoothManagerProvider) {
    // Argument order fixes the provider call order: context first, then the Bluetooth manager.
    // Nothing is kept between calls.
    return provideBleDevice(module, contextProvider.get(), bluetoothManagerProvider.get());
  }

  public static BleDevice provideBleDevice(CompatibilityModule module, Context context, BluetoothManagerBleDevice bluetoothManager) {
    return Preconditions.checkNotNull(module.provideBleDevice(context, bluetoothManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
