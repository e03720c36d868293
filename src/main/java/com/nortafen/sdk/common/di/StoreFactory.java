/*
 * Supplies the SecureDatabase to Dagger. get resolves the context provider, then the
 * RequestSignerFactory provider, and passes both to StorageModule.provideStore, which calls
 * SecureDatabase.getInstance. A null result throws with the message below. This factory caches
 * nothing, so whether repeated get calls return the same database is decided by getInstance.
 */
package com.nortafen.sdk.common.di;

import android.content.Context;

import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<SecureDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestSignerFactory> apiClientConfigProvider;

  public StoreFactory(Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientConfigProvider) {
    this.contextProvider = contextProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public SecureDatabase get() {
    return provideStore(contextProvider, apiClientConfigProvider);
  }

  public static SecureDatabase provideStore(Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientConfigProvider) {
    // The context is resolved before the signer factory, and if either provider throws,
    // getInstance is never reached.
    return provideStoreChecked(contextProvider.get(), apiClientConfigProvider.get());
  }

  public static SecureDatabase provideStoreChecked(Context context,
      RequestSignerFactory apiClientConfig) {
    return Preconditions.checkNotNull(StorageModule.provideStore(context, apiClientConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreFactory create(Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientConfigProvider) {
    return new StoreFactory(contextProvider, apiClientConfigProvider);
  }
}
