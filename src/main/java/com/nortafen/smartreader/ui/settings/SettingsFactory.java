/*
 * Dagger factory that supplies the ProductInfo for the settings screen: get delegates to provide,
 * which takes the activity from the injected provider and asks
 * ReaderSettingsOperationActivityModule.provideReaderValue for the value. A null result makes
 * checkNotNull throw NullPointerException with the given message instead of returning null.
 */
package com.nortafen.smartreader.ui.settings;

import com.nortafen.sdk.commercial.product.ProductInfo;

public final class SettingsFactory implements dagger.internal.Factory {
  private javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider;

  public SettingsFactory(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ProductInfo provide() {
    return provideFromProvider(this.provider);
  }

  public static ProductInfo provideFromProvider(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    return provideSettings(provider.get());
  }

  public static ProductInfo provideSettings(android.support.v7.app.AppCompatActivity provider) {
    return dagger.internal.Preconditions.checkNotNull(ReaderSettingsOperationActivityModule.provideReaderValue(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
