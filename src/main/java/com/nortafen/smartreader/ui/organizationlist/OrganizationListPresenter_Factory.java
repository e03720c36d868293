/*
 * Builds organization list presenters from an error-handler provider, a boolean provider and a
 * credential registrar provider. get() and newPresenter() read all three providers on each call
 * and construct a new presenter each time. The second static newInstance takes ready values
 * instead.
 */
package com.nortafen.smartreader.ui.organizationlist;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationListPresenter_Factory implements Factory {
  /**
   * Supplies the error handler, the presenter's first argument.
   */
  private Provider<ViewErrorHandler<Callback>> presenterProvider;

  /**
   * Supplies the presenter's createRetrigger flag.
   */
  private Provider<Boolean> flagProvider;

  private Provider<WalletDeviceRegistrar> sourceProvider;

  public OrganizationListPresenter_Factory(Provider<ViewErrorHandler<Callback>> presenterProvider,
      Provider<Boolean> flagProvider, Provider<WalletDeviceRegistrar> sourceProvider) {
    this.presenterProvider = presenterProvider;
    this.flagProvider = flagProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  public OrganizationListPresenter newPresenter() {
    return newInstance(presenterProvider, flagProvider, sourceProvider);
  }

  public static OrganizationListPresenter newInstance(
      Provider<ViewErrorHandler<Callback>> presenterProvider,
      Provider<Boolean> flagProvider,
      Provider<WalletDeviceRegistrar> sourceProvider) {
    return new OrganizationListPresenter(
        presenterProvider.get(),
        flagProvider.get(),
        sourceProvider.get());
  }

  public static OrganizationListPresenter newInstance(
      ViewErrorHandler<Callback> presenter,
      boolean flag,
      WalletDeviceRegistrar source) {
    return new OrganizationListPresenter(
        presenter,
        flag,
        source);
  }
}
