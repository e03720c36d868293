/*
 * Assigns the presenter and message displayer fields on UpgradeReaderActivity, which onStart and
 * the error paths depend on being set.
 */
package com.nortafen.smartreader.ui.upgrade;

import com.nortafen.smartreader.ui.MessageDisplayer;

public final class UpgradeReaderInjector {
  public static void injectPresenter(UpgradeReaderActivity instance, UpgradePresenter presenter) {
    instance.upgradePresenter = presenter;
  }

  public static void injectMessageDisplay(UpgradeReaderActivity instance,
      MessageDisplayer messageDisplay) {
    instance.messageDisplay = messageDisplay;
  }
}
