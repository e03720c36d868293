/*
 * Builds a new BluetoothCheckFragment on every get() and sets its presenter from the provider
 * before returning it; create wraps a provider in a factory.
 */
package com.nortafen.smartreader.ui;

import com.nortafen.smartreader.ui.bluetoothprompt.BluetoothPromptPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothCheckFragmentFactory implements Factory<BluetoothCheckFragment> {
  private final Provider<BluetoothPromptPresenter> presenterProvider;

  public BluetoothCheckFragmentFactory(
      Provider<BluetoothPromptPresenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
  }

  @Override
  public BluetoothCheckFragment get() {
    return provideFragment(presenterProvider);
  }

  public static BluetoothCheckFragment provideFragment(Provider<BluetoothPromptPresenter> presenterProvider) {
    BluetoothCheckFragment bluetoothCheckFragment = new BluetoothCheckFragment();
    // Setting the presenter here means the fragment holds one before any activity attaches it,
    // ahead of the injection onAttach also performs.
    BluetoothCheckFragmentInjector.setPresenter(
        bluetoothCheckFragment, // injects dependencies into this
        presenterProvider.get());
    return bluetoothCheckFragment;
  }

  public static BluetoothCheckFragmentFactory create(Provider<BluetoothPromptPresenter> presenterProvider) {
    return new BluetoothCheckFragmentFactory(presenterProvider);
  }
}
