package com.nortafen.smartreader.ui.walletmain;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;

/**
 * Builds a new presenter on every request. The key provider may give null, which leads to
 * TOKEN_MISSING when there are no credentials.
 */
public final class WalletMainPresenterFactory
    implements dagger.a.d {
  private final javax.a.a_2<WalletDeviceRegistrar> clientProvider;
  private final javax.a.a_2<String> keyProvider;

  public WalletMainPresenterFactory(javax.a.a_2<WalletDeviceRegistrar> clientProvider,
                                    javax.a.a_2<String> keyProvider) {
    this.clientProvider = clientProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Object b() {
    return provideWalletMainPresenter();
  }

  public WalletMainPresenter provideWalletMainPresenter() {
    return newPresenter(clientProvider, keyProvider);
  }

  public static WalletMainPresenter newPresenter(javax.a.a_2<WalletDeviceRegistrar> clientProvider,
                                                 javax.a.a_2<String> keyProvider) {
    return new WalletMainPresenter(clientProvider.b(), keyProvider.b());
  }

  public static WalletMainPresenterFactory create(javax.a.a_2<WalletDeviceRegistrar> clientProvider,
                                                  javax.a.a_2<String> keyProvider) {
    return new WalletMainPresenterFactory(clientProvider, keyProvider);
  }
}
