package com.nortafen.sdk.commercial.credential;

/**
 * Builds a CredentialCapabilityDataSource over the database that helperProvider supplies.
 */
public final class CredentialCapabilityDataSourceFactory implements dagger.a.d {
  private final javax.a.a_2<android.arch.b.a.a_2> helperProvider;

  public CredentialCapabilityDataSourceFactory(javax.a.a_2<android.arch.b.a.a_2> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public CredentialCapabilityDataSource get() {
    return newInstance(this.helperProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Every call creates a new data source; nothing is cached here.
   */
  public static CredentialCapabilityDataSource newInstance(javax.a.a_2<android.arch.b.a.a_2> helperProvider) {
    return new CredentialCapabilityDataSource(helperProvider.b());
  }

  public static CredentialCapabilityDataSourceFactory create(javax.a.a_2<android.arch.b.a.a_2> helperProvider) {
    return new CredentialCapabilityDataSourceFactory(helperProvider);
  }
}
