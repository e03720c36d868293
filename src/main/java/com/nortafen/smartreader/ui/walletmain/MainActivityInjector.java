/*
 * Assigns MainActivity's four service fields directly, with one static setter per field. Each
 * setter only stores its argument, with no null check and no required order between them.
 */
package com.nortafen.smartreader.ui.walletmain;

import com.nortafen.compat.DeviceCompatibilityPresenter;
import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;

public final class MainActivityInjector {
  /**
   * Must run before onResume, which calls present() on this field.
   */
  public static void injectSessionManager(MainActivity instance, DeviceCompatibilityPresenter sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDeepLinkHandler(MainActivity instance, ActionBarConfigurator deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectOptionsMenuHandler(MainActivity instance, OptionsMenuHandler optionsMenuHandler) {
    instance.optionsMenuHandler = optionsMenuHandler;
  }

  public static void injectMessenger(MainActivity instance, MessageDisplayer messenger) {
    instance.messenger = messenger;
  }
}
