package com.nortafen.smartreader.ui.cardlist;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.list.ListScreen;
import com.nortafen.smartreader.ui.lifecycle.Callback;

/**
 * b() and createPresenter() build a new presenter on every call; no instance is kept.
 */
public final class CardListPresenterFactory<V extends ListScreen<DeviceCredential>> implements dagger.a.d {
  private javax.a.a_2<ViewErrorHandler<Callback>> presenterProvider;

  private javax.a.a_2<Boolean> flagProvider;

  private javax.a.a_2<WalletDeviceRegistrar> repositoryProvider;

  @Override
  public Object b() {
    return createPresenter();
  }

  public CardListPresenter<V> createPresenter() {
    return provideInstance(presenterProvider, flagProvider, repositoryProvider);
  }

  public static <V extends ListScreen<DeviceCredential>> CardListPresenter<V> provideInstance(
      javax.a.a_2<ViewErrorHandler<Callback>> presenterProvider,
      javax.a.a_2<Boolean> flagProvider,
      javax.a.a_2<WalletDeviceRegistrar> repositoryProvider) {
    // Each provider is read once per build; the Boolean is unboxed, so a null flag throws
    // NullPointerException.
    return new CardListPresenter<V>(
        presenterProvider.b(), flagProvider.b().booleanValue(), repositoryProvider.b());
  }

  public static <V extends ListScreen<DeviceCredential>> CardListPresenter<V> newInstance(
      ViewErrorHandler<Callback> viewErrorHandler,
      boolean retryEnabled,
      WalletDeviceRegistrar repository) {
    return new CardListPresenter<V>(viewErrorHandler, retryEnabled, repository);
  }
}
