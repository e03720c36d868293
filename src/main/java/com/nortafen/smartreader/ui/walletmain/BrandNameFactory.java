package com.nortafen.smartreader.ui.walletmain;

/**
 * Supplies the brand name from WalletMainModule. Every request reads the context provider again,
 * and no value is kept between calls.
 */
public final class BrandNameFactory implements dagger.a.d {

  private final javax.a.a_2<android.support.v7.app.c> provider;

  public BrandNameFactory(javax.a.a_2<android.support.v7.app.c> provider) {
    this.provider = provider;
  }

  @Override
  public Object b() {
    return provideBrandName();
  }

  public String provideBrandName() {
    return provideBrandNameFrom(provider);
  }

  public static String provideBrandNameFrom(javax.a.a_2<android.support.v7.app.c> provider) {
    return brandName(provider.b());
  }

  public static BrandNameFactory create(javax.a.a_2<android.support.v7.app.c> provider) {
    return new BrandNameFactory(provider);
  }

  public static String brandName(android.support.v7.app.c context) {
    return WalletMainModule.provideBrandName(context);
  }
}
