/*
 * Supplies the ViewErrorHandler<Callback> that PresenterModule.provideAuthErrorHandler builds from
 * a CommercialStarter; with the module shown, that is a new AuthErrorHandler wrapping the starter.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import com.nortafen.sdk.commercial.CommercialStarter;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ViewErrorHandler<Callback>> {
  private PresenterModule module;
  
  private Provider<CommercialStarter> starterProvider;

  public PresenterFactory(PresenterModule module, Provider<CommercialStarter> starterProvider) {
    this.module = module;
    this.starterProvider = starterProvider;
  }

  /**
   * The starter is fetched from its provider on every call, and the module builds a separate
   * handler each time.
   */
  @Override public ViewErrorHandler<Callback> get() {
    return provideAuthErrorHandler(module, starterProvider);
  }

  public static ViewErrorHandler<Callback> provideAuthErrorHandler(PresenterModule module, Provider<CommercialStarter> starterProvider) {
    return provideAuthErrorHandler(module, starterProvider.get());
  }

  public static ViewErrorHandler<Callback> provideAuthErrorHandler(PresenterModule module, CommercialStarter starter) {
    return Preconditions.checkNotNull(module.provideAuthErrorHandler(starter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
