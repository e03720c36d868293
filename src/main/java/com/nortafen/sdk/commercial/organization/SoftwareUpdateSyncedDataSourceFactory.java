/*
 * Dagger factory that assembles a SoftwareUpdateSyncedDataSource from two providers. One is a
 * keyed source of software-update responses, the other the SoftwareUpdateDataStore that the synced
 * source reads first and saves fetched responses into. Each get resolves both providers through
 * newInstance and builds a new instance.
 */
package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

public final class SoftwareUpdateSyncedDataSourceFactory implements dagger.internal.Factory {
  /**
   * Typed by the generic ParameterizedDataSource interface, so whichever binding supplies
   * responses keyed by reader id is injected here.
   */
  private final javax.inject.Provider<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider;
  private final javax.inject.Provider<SoftwareUpdateDataStore> dataStoreProvider;

  public SoftwareUpdateSyncedDataSourceFactory(javax.inject.Provider<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.inject.Provider<SoftwareUpdateDataStore> dataStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SoftwareUpdateSyncedDataSource get() {
    return newInstance(dataSourceProvider, dataStoreProvider);
  }

  /**
   * The source provider is read before the store provider, in the constructor's argument order.
   */
  public static SoftwareUpdateSyncedDataSource newInstance(javax.inject.Provider<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.inject.Provider<SoftwareUpdateDataStore> dataStoreProvider) {
    return new SoftwareUpdateSyncedDataSource(dataSourceProvider.get(), dataStoreProvider.get());
  }

  public static SoftwareUpdateSyncedDataSourceFactory create(javax.inject.Provider<ParameterizedDataSource<GetSoftwareUpdateResponse, String>> dataSourceProvider, javax.inject.Provider<SoftwareUpdateDataStore> dataStoreProvider) {
    return new SoftwareUpdateSyncedDataSourceFactory(dataSourceProvider, dataStoreProvider);
  }
}
