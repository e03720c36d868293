/*
 * Dagger factory for BluetoothPromptPresenter: get() and newInstance() build a new presenter on
 * every call, reading FeatureFlags from the provider at that moment rather than when the factory
 * is created.
 */
package com.nortafen.smartreader.ui.bluetoothprompt;

import com.nortafen.sdk.commercial.firmware.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BluetoothPromptPresenter> {
  private final Provider<FeatureFlags> provider;

  public PresenterFactory(Provider<FeatureFlags> provider) {
    this.provider = provider;
  }

  @Override
  public BluetoothPromptPresenter get() {
    return newInstance(provider);
  }

  public static PresenterFactory create(Provider<FeatureFlags> provider) {
    return new PresenterFactory(provider);
  }

  public static BluetoothPromptPresenter newInstance(Provider<FeatureFlags> provider) {
    return new BluetoothPromptPresenter(provider.get());
  }
}
