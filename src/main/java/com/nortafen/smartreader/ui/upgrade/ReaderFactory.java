/*
 * Supplies a ProductInfo for injection by taking the current AppCompatActivity from the held
 * provider and passing it to UpgradeModule.provideProductInfo. get(), provide() and the static
 * helpers all end in the same call chain.
 */
package com.nortafen.smartreader.ui.upgrade;

import com.nortafen.sdk.commercial.product.ProductInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderFactory implements Factory {
  private Provider<android.support.v7.app.AppCompatActivity> contextProvider;

  public ReaderFactory(Provider<android.support.v7.app.AppCompatActivity> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public Object get() {
    return provide();
  }

  public ProductInfo provide() {
    return provideFromProvider(contextProvider);
  }

  public static ProductInfo provideFromProvider(Provider<android.support.v7.app.AppCompatActivity> contextProvider) {
    return provideDialog(contextProvider.get());
  }

  public static ProductInfo provideDialog(android.support.v7.app.AppCompatActivity activity) {
    // A null result from the module fails here with this message, so callers never receive null.
    return Preconditions.checkNotNull(UpgradeModule.provideProductInfo(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
