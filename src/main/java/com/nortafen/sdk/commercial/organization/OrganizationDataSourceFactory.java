/*
 * Dagger factory for OrganizationDataSource: each get pulls the current SupportSQLiteDatabase from
 * the provider and builds a new data source over it. create wraps the provider, and newInstance
 * builds without a factory.
 */
package com.nortafen.sdk.commercial.organization;

public final class OrganizationDataSourceFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> provider;

  public OrganizationDataSourceFactory(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public OrganizationDataSource get() {
    return newInstance(provider);
  }

  public static OrganizationDataSource newInstance(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> provider) {
    return new OrganizationDataSource(provider.get());
  }

  public static OrganizationDataSourceFactory create(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> provider) {
    return new OrganizationDataSourceFactory(provider);
  }
}
