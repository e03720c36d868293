/*
 * Supplies a CompatibilityRequest by passing an ApiConfig to the module's
 * provideMobileCompatibilityRequest. get() goes through the Provider overload, which resolves the
 * config, into the instance overload, which turns a null module result into a NullPointerException
 * with the message shown.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import com.nortafen.support.apiandroidclient.ApiConfig;
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<CompatibilityRequest> {
  private CompatibilityModule module;
  
  private Provider<ApiConfig> apiConfigProvider;

  public ApiClientFactory(CompatibilityModule module, Provider<ApiConfig> apiConfigProvider) {
    this.module = module;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Nothing is cached: every call fetches the config again and asks the module again.
   */
  @Override public CompatibilityRequest get() {
    return provideMobileCompatibilityRequest(module, apiConfigProvider);
  }

  public static CompatibilityRequest provideMobileCompatibilityRequest(CompatibilityModule module, Provider<ApiConfig> apiConfigProvider) {
    return provideMobileCompatibilityRequest(module, apiConfigProvider.get());
  }

  public static CompatibilityRequest provideMobileCompatibilityRequest(CompatibilityModule module, ApiConfig apiConfig) {
    return Preconditions.checkNotNull(module.provideMobileCompatibilityRequest(apiConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
