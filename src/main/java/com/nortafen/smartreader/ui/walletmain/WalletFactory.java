package com.nortafen.smartreader.ui.walletmain;

import android.content.res.Resources;
import android.support.v4.app.k;

import com.nortafen.compat.DeviceCompatibilityRouter;

import dagger.a.h;

/**
 * Supplies the DeviceCompatibilityRouter built by WalletMainModule. Every request reads all four
 * providers again, so nothing is cached here.
 */
public final class WalletFactory implements dagger.a.d {
  private  javax.a.a_2<android.support.v4.app.k> contextProvider;
  private  javax.a.a_2<Resources> resourcesProvider;
  private  javax.a.a_2<com.nortafen.smartreader.ui.walletmain.WalletMainPresenter> presenterProvider;
  private  javax.a.a_2<com.nortafen.smartreader.ui.walletmain.WalletMainPresenter.View2> viewProvider;

  @Override
  public Object b() {
    return provideWallet();
  }

  public DeviceCompatibilityRouter provideWallet() {
    return fromProviders(contextProvider, resourcesProvider, presenterProvider, viewProvider);
  }

  public static DeviceCompatibilityRouter fromProviders(javax.a.a_2<k> context,
                                                        javax.a.a_2<Resources> resources,
                                                        javax.a.a_2<WalletMainPresenter> presenter,
                                                        javax.a.a_2<WalletMainPresenter.View2> view) {
    return createWallet(context.b(), resources.b(), presenter.b(), view.b());
  }

  public static DeviceCompatibilityRouter createWallet(k context, Resources resources, WalletMainPresenter presenter, WalletMainPresenter.View2 view) {
    // WalletMainModule must not return null here; the message passed with the result states that
    // rule.
    return h.a(WalletMainModule.provideDeviceCompatibilityRouter(context, resources, presenter, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
