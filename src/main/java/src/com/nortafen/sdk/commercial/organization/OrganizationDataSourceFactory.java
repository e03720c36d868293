package com.nortafen.sdk.commercial.organization;

/**
 * Builds an OrganizationDataSource over the database that provider supplies.
 */
public final class OrganizationDataSourceFactory implements dagger.a.d {
  private final javax.a.a_2<android.arch.b.a.a_2> provider;

  public OrganizationDataSourceFactory(javax.a.a_2<android.arch.b.a.a_2> provider) {
    this.provider = provider;
  }

  public OrganizationDataSource get() {
    return newInstance(provider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Every call creates a new data source; none is cached.
   */
  public static OrganizationDataSource newInstance(javax.a.a_2<android.arch.b.a.a_2> provider) {
    return new OrganizationDataSource(provider.b());
  }

  public static OrganizationDataSourceFactory create(javax.a.a_2<android.arch.b.a.a_2> provider) {
    return new OrganizationDataSourceFactory(provider);
  }
}
