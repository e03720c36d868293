/*
 * Builds UpgradeController instances from seven providers. create and the constructor only store
 * the providers. Each get call goes through createController and newInstance, which calls every
 * provider and constructs a new controller, so nothing is shared between calls unless a provider
 * itself caches. The providers map one to one onto the controller's constructor arguments in the
 * same order.
 */
package com.nortafen.sdk.commercial.firmware;

import android.content.Context;

import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.support.bluetooth.service.ServiceController;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeControllerFactory implements Factory<UpgradeController> {
  private final Provider<Context> contextProvider;
  private final Provider<RequestSignerFactory> apiClientProvider;
  private final Provider<ServiceController> centralServiceProvider;
  private final Provider<ServerPublicCertHolder> settingsProvider;
  private final Provider<CommercialModel.BundleSource> upgradeInfoSourceProvider;
  private final Provider<StateMachine> connectionManagerProvider;
  private final Provider<ReadersApi> adminApiProvider;

  /**
   * Stores the providers without calling them, so the dependencies are resolved only when a
   * controller is built.
   */
  public UpgradeControllerFactory(
      Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientProvider,
      Provider<ServiceController> centralServiceProvider,
      Provider<ServerPublicCertHolder> settingsProvider,
      Provider<CommercialModel.BundleSource> upgradeInfoSourceProvider,
      Provider<StateMachine> connectionManagerProvider,
      Provider<ReadersApi> adminApiProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.centralServiceProvider = centralServiceProvider;
    this.settingsProvider = settingsProvider;
    this.upgradeInfoSourceProvider = upgradeInfoSourceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.adminApiProvider = adminApiProvider;
  }

  /**
   * Calls get on each provider in constructor-argument order. settingsProvider supplies the
   * certificate holder that UpgradeController.getKey decodes.
   */
  public static UpgradeController newInstance(
      Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientProvider,
      Provider<ServiceController> centralServiceProvider,
      Provider<ServerPublicCertHolder> settingsProvider,
      Provider<CommercialModel.BundleSource> upgradeInfoSourceProvider,
      Provider<StateMachine> connectionManagerProvider,
      Provider<ReadersApi> adminApiProvider) {
    return new UpgradeController(
        contextProvider.get(),
        apiClientProvider.get(),
        centralServiceProvider.get(),
        settingsProvider.get(),
        upgradeInfoSourceProvider.get(),
        connectionManagerProvider.get(),
        adminApiProvider.get());
  }

  /**
   * Static entry point that is the same as calling the constructor.
   */
  public static UpgradeControllerFactory create(
      Provider<Context> contextProvider,
      Provider<RequestSignerFactory> apiClientProvider,
      Provider<ServiceController> centralServiceProvider,
      Provider<ServerPublicCertHolder> settingsProvider,
      Provider<CommercialModel.BundleSource> upgradeInfoSourceProvider,
      Provider<StateMachine> connectionManagerProvider,
      Provider<ReadersApi> adminApiProvider) {
    return new UpgradeControllerFactory(
        contextProvider,
        apiClientProvider,
        centralServiceProvider,
        settingsProvider,
        upgradeInfoSourceProvider,
        connectionManagerProvider,
        adminApiProvider);
  }

  /**
   * Delegates to newInstance with the stored providers, so each call yields a separate controller.
   */
  public UpgradeController createController() {
    return newInstance(
        contextProvider,
        apiClientProvider,
        centralServiceProvider,
        settingsProvider,
        upgradeInfoSourceProvider,
        connectionManagerProvider,
        adminApiProvider);
  }

  /**
   * Satisfies Provider, so every injection request gets a new controller.
   */
  @Override
  public UpgradeController get() {
    return createController();
  }
}
