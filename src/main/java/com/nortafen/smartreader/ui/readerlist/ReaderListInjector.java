/*
 * Hands a presenter and a messenger to a ReaderListActivity by direct field assignment. This is
 * why those two activity fields are package-visible rather than private.
 */
package com.nortafen.smartreader.ui.readerlist;

import com.nortafen.smartreader.ui.MessageDisplayer;

public final class ReaderListInjector {
  public static void injectPresenter(ReaderListActivity instance,
      ReaderListPresenter<ReaderListActivity> presenter) {
    instance.presenter = presenter;
  }

  public static void injectMessenger(ReaderListActivity instance, MessageDisplayer messenger) {
    instance.messenger = messenger;
  }
}
