/*
 * Dagger factory for CardListPresenter, with one provider per constructor argument. get() and
 * createPresenter() both use provideInstance, which asks each provider for its value at call time.
 * newInstance builds from values the caller already has.
 */
package com.nortafen.smartreader.ui.cardlist;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.list.ListScreen;
import com.nortafen.smartreader.ui.lifecycle.Callback;

/**
 * get() and createPresenter() build a new presenter on every call; no instance is kept.
 */
public final class CardListPresenterFactory<V extends ListScreen<DeviceCredential>> implements dagger.internal.Factory {
  /**
   * Supplies the ViewErrorHandler used as the first constructor argument.
   */
  private javax.inject.Provider<ViewErrorHandler<Callback>> presenterProvider;

  /**
   * Its Boolean is unboxed for retryEnabled, so a null from this provider would throw.
   */
  private javax.inject.Provider<Boolean> flagProvider;

  private javax.inject.Provider<WalletDeviceRegistrar> repositoryProvider;

  public CardListPresenterFactory(
      javax.inject.Provider<ViewErrorHandler<Callback>> presenterProvider,
      javax.inject.Provider<Boolean> flagProvider,
      javax.inject.Provider<WalletDeviceRegistrar> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.flagProvider = flagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns Object because the raw Factory interface is implemented.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  public CardListPresenter<V> createPresenter() {
    return provideInstance(presenterProvider, flagProvider, repositoryProvider);
  }

  public static <V extends ListScreen<DeviceCredential>> CardListPresenter<V> provideInstance(
      javax.inject.Provider<ViewErrorHandler<Callback>> presenterProvider,
      javax.inject.Provider<Boolean> flagProvider,
      javax.inject.Provider<WalletDeviceRegistrar> repositoryProvider) {
    // Providers are queried in argument order each time, so a provider that makes new objects
    // gives each presenter its own.
    return new CardListPresenter<V>(
        presenterProvider.get(), flagProvider.get().booleanValue(), repositoryProvider.get());
  }

  public static <V extends ListScreen<DeviceCredential>> CardListPresenter<V> newInstance(
      ViewErrorHandler<Callback> viewErrorHandler,
      boolean retryEnabled,
      WalletDeviceRegistrar repository) {
    return new CardListPresenter<V>(viewErrorHandler, retryEnabled, repository);
  }
}
