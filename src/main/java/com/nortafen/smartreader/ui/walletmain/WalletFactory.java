/*
 * Builds the DeviceCompatibilityRouter for injection. It reads a fragment manager, resources, the
 * WalletMainPresenter and its View2 from four providers and hands them to
 * WalletMainModule.provideDeviceCompatibilityRouter. get(), provideWallet() and fromProviders()
 * form one chain, and each call reads every provider again, so nothing is cached here.
 */
package com.nortafen.smartreader.ui.walletmain;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.nortafen.compat.DeviceCompatibilityRouter;

import dagger.internal.Preconditions;

public final class WalletFactory implements dagger.internal.Factory {
  private  javax.inject.Provider<android.support.v4.app.FragmentManager> contextProvider;
  private  javax.inject.Provider<Resources> resourcesProvider;
  private  javax.inject.Provider<com.nortafen.smartreader.ui.walletmain.WalletMainPresenter> presenterProvider;
  private  javax.inject.Provider<com.nortafen.smartreader.ui.walletmain.WalletMainPresenter.View2> viewProvider;

  public WalletFactory(javax.inject.Provider<FragmentManager> contextProvider, javax.inject.Provider<Resources> resourcesProvider,
                       javax.inject.Provider<WalletMainPresenter> presenterProvider, javax.inject.Provider<WalletMainPresenter.View2> viewProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    return provideWallet();
  }

  /**
   * Uses the instance's providers; the static forms take them as arguments instead.
   */
  public DeviceCompatibilityRouter provideWallet() {
    return fromProviders(contextProvider, resourcesProvider, presenterProvider, viewProvider);
  }

  public static DeviceCompatibilityRouter fromProviders(javax.inject.Provider<FragmentManager> context,
                                                        javax.inject.Provider<Resources> resources,
                                                        javax.inject.Provider<WalletMainPresenter> presenter,
                                                        javax.inject.Provider<WalletMainPresenter.View2> view) {
    // Providers are read in argument order: fragment manager, resources, presenter, then view.
    return createWallet(context.get(), resources.get(), presenter.get(), view.get());
  }

  public static DeviceCompatibilityRouter createWallet(FragmentManager context, Resources resources, WalletMainPresenter presenter, WalletMainPresenter.View2 view) {
    // If the module returns a null router, this throws a NullPointerException with this message
    // instead of letting null reach the caller.
    return Preconditions.checkNotNull(WalletMainModule.provideDeviceCompatibilityRouter(context, resources, presenter, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
