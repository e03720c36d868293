/*
 * Supplies a new WalletMainPresenter on each get() from a wallet device registrar provider and a
 * credential key provider. Both providers are read every time, so nothing is cached here.
 */
package com.nortafen.smartreader.ui.walletmain;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;

public final class WalletMainPresenterFactory
    implements dagger.internal.Factory {
  private final javax.inject.Provider<WalletDeviceRegistrar> clientProvider;
  private final javax.inject.Provider<String> keyProvider;

  public WalletMainPresenterFactory(javax.inject.Provider<WalletDeviceRegistrar> clientProvider,
                                    javax.inject.Provider<String> keyProvider) {
    this.clientProvider = clientProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Object get() {
    return provideWalletMainPresenter();
  }

  public WalletMainPresenter provideWalletMainPresenter() {
    return newPresenter(clientProvider, keyProvider);
  }

  public static WalletMainPresenter newPresenter(javax.inject.Provider<WalletDeviceRegistrar> clientProvider,
                                                 javax.inject.Provider<String> keyProvider) {
    // The key is passed on without a check; the presenter treats a null key as having no
    // credential to create.
    return new WalletMainPresenter(clientProvider.get(), keyProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static WalletMainPresenterFactory create(javax.inject.Provider<WalletDeviceRegistrar> clientProvider,
                                                  javax.inject.Provider<String> keyProvider) {
    return new WalletMainPresenterFactory(clientProvider, keyProvider);
  }
}
