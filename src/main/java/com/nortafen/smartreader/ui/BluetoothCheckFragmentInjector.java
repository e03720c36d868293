/*
 * Writes a presenter into the fragment's package-private field, as BluetoothCheckFragmentFactory
 * does.
 */
package com.nortafen.smartreader.ui;

import com.nortafen.smartreader.ui.bluetoothprompt.BluetoothPromptPresenter;

public final class BluetoothCheckFragmentInjector {
  public static void setPresenter(
      BluetoothCheckFragment instance, BluetoothPromptPresenter presenter) {
    instance.presenter = presenter;
  }
}
