/*
 * Dagger factory for credential capability data sources: create or the constructor only stores the
 * database provider, and get delegates to the static newInstance, which builds each source.
 */
package com.nortafen.sdk.commercial.credential;

/**
 * Builds a CredentialCapabilityDataSource over the database that helperProvider supplies.
 */
public final class CredentialCapabilityDataSourceFactory implements dagger.internal.Factory {
  /**
   * Held unread, so the database is fetched only when an instance is built.
   */
  private final javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> helperProvider;

  public CredentialCapabilityDataSourceFactory(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CredentialCapabilityDataSource get() {
    return newInstance(this.helperProvider);
  }

  /**
   * Every call creates a new data source; nothing is cached here.
   */
  public static CredentialCapabilityDataSource newInstance(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> helperProvider) {
    // The provider is read per call, and the new source prepares its insert statement on that
    // database.
    return new CredentialCapabilityDataSource(helperProvider.get());
  }

  public static CredentialCapabilityDataSourceFactory create(javax.inject.Provider<android.arch.persistence.db.SupportSQLiteDatabase> helperProvider) {
    return new CredentialCapabilityDataSourceFactory(helperProvider);
  }
}
