package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

/**
 * Builds a SoftwareUpdateSyncedDataSource from a responses source and a store, both keyed by
 * reader id.
 */
public final class SoftwareUpdateSyncedDataSourceFactory implements dagger.a.d {
  private final javax.a.a_2<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider;
  private final javax.a.a_2<SoftwareUpdateDataStore> dataStoreProvider;

  public SoftwareUpdateSyncedDataSourceFactory(javax.a.a_2<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.a.a_2<SoftwareUpdateDataStore> dataStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public SoftwareUpdateSyncedDataSource get() {
    return newInstance(dataSourceProvider, dataStoreProvider);
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Both providers are read on every call, so each new instance gets whatever they yield at that
   * moment.
   */
  public static SoftwareUpdateSyncedDataSource newInstance(javax.a.a_2<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.a.a_2<SoftwareUpdateDataStore> dataStoreProvider) {
    return new SoftwareUpdateSyncedDataSource(dataSourceProvider.b(), dataStoreProvider.b());
  }

  /**
   * The providers are only held here; nothing is built until get() or b() is called.
   */
  public static SoftwareUpdateSyncedDataSourceFactory create(javax.a.a_2<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.a.a_2<SoftwareUpdateDataStore> dataStoreProvider) {
    return new SoftwareUpdateSyncedDataSourceFactory(dataSourceProvider, dataStoreProvider);
  }
}
