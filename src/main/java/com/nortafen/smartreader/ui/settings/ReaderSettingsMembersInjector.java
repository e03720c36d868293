/*
 * Static helpers that inject the presenter and message displayer into a
 * ReaderSettingsOperationActivity by assigning its fields directly, so those fields must be
 * reachable from this package.
 */
package com.nortafen.smartreader.ui.settings;

import com.nortafen.smartreader.ui.MessageDisplayer;

public final class ReaderSettingsMembersInjector {
  public static void injectPresenter(ReaderSettingsOperationActivity instance,
      ReaderSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModel(ReaderSettingsOperationActivity instance,
      MessageDisplayer messenger) {
    instance.messenger = messenger;
  }
}
