package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import com.nortafen.sdk.commercial.CommercialStarter;
import com.nortafen.smartreader.ui.bluetoothprompt.AuthErrorHandler;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;

/**
 * Dagger module for presenter objects that accompany other components.
 */
public class PresenterModule {

  /**
   * Creates an AuthErrorHandler backed by the given starter
   */
  ViewErrorHandler<Callback> provideAuthErrorHandler(CommercialStarter starter) {
    // Each call returns a new AuthErrorHandler. Callers see it only through the ViewErrorHandler
    // of Callback type.
    return new AuthErrorHandler(starter);
  }

}
