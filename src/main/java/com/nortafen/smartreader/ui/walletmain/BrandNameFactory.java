/*
 * Supplies the brand name string for injection. get() and provideBrandName() both read the current
 * activity from the held provider and pass it to WalletMainModule.provideBrandName, returning that
 * result.
 */
package com.nortafen.smartreader.ui.walletmain;

public final class BrandNameFactory implements dagger.internal.Factory {

  private final javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider;

  public BrandNameFactory(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provideBrandName();
  }

  public String provideBrandName() {
    return provideBrandNameFrom(provider);
  }

  /**
   * Static, so a caller can resolve the name from any activity provider without building a
   * factory; the provider is read on every call.
   */
  public static String provideBrandNameFrom(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    return brandName(provider.get());
  }

  public static BrandNameFactory create(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    return new BrandNameFactory(provider);
  }

  public static String brandName(android.support.v7.app.AppCompatActivity context) {
    return WalletMainModule.provideBrandName(context);
  }
}
