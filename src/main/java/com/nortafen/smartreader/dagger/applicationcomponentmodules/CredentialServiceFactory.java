/*
 * Supplies a DeviceInfoService that the module's provideDeviceInfoService builds from a
 * RequestService, a CompatibilityRequest and a SyncableDataSource of DeviceInfoResult. The last
 * two are the types ApiClientFactory and SyncManagerFactory supply. Each get() resolves all three
 * providers afresh, then the instance overload rejects a null module result with a
 * NullPointerException.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import com.nortafen.compat.DeviceInfoResult;
import com.nortafen.compat.DeviceInfoService;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.commercial.network.RequestService;
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CredentialServiceFactory implements Factory<DeviceInfoService> {
  private CompatibilityModule module;
  
  private Provider<RequestService> requestServiceProvider;
  
  private Provider<CompatibilityRequest> compatibilityRequestProvider;
  
  private Provider<SyncableDataSource<DeviceInfoResult>> dataSourceProvider;

  public CredentialServiceFactory(CompatibilityModule module, Provider<RequestService> requestServiceProvider, Provider<CompatibilityRequest> compatibilityRequestProvider, Provider<SyncableDataSource<DeviceInfoResult>> dataSourceProvider) {
    this.module = module;
    this.requestServiceProvider = requestServiceProvider;
    this.compatibilityRequestProvider = compatibilityRequestProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * No instance is kept here, so two calls run the module method twice.
   */
  @Override public DeviceInfoService get() {
    return provideDeviceInfoService(module, requestServiceProvider, compatibilityRequestProvider, dataSourceProvider);
  }

  public static DeviceInfoService provideDeviceInfoService(CompatibilityModule module, Provider<RequestService> requestServiceProvider, Provider<CompatibilityRequest> compatibilityRequestProvider, Provider<SyncableDataSource<DeviceInfoResult>> dataSourceProvider) {
    // Java evaluates arguments left to right, so the providers are called in the order request
    // service, compatibility request, data source; a provider that throws stops the later ones
    // from being called.
    return provideDeviceInfoService(module, requestServiceProvider.get(), compatibilityRequestProvider.get(), dataSourceProvider.get());
  }

  public static DeviceInfoService provideDeviceInfoService(CompatibilityModule module, RequestService requestService, CompatibilityRequest compatibilityRequest, SyncableDataSource<DeviceInfoResult> dataSource) {
    return Preconditions.checkNotNull(module.provideDeviceInfoService(requestService, compatibilityRequest, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
