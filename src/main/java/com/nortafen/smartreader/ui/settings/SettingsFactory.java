package com.nortafen.smartreader.ui.settings;

import com.nortafen.sdk.commercial.product.ProductInfo;

public final class SettingsFactory implements dagger.a.d {
  private javax.a.a_2<android.support.v7.app.c> provider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * Nothing is cached here. Each call reads the provider and asks
   * ReaderSettingsOperationActivityModule again.
   */
  public ProductInfo get() {
    return provideFromProvider(this.provider);
  }

  public static ProductInfo provideFromProvider(javax.a.a_2<android.support.v7.app.c> provider) {
    return provideSettings(provider.b());
  }

  public static ProductInfo provideSettings(android.support.v7.app.c provider) {
    return dagger.a.h.a(ReaderSettingsOperationActivityModule.provideReaderValue(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
