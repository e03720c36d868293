/*
 * Dagger factory for the SDK Configuration: get pulls a Context, an AppConfig and a Notification
 * from its providers and passes them to provideSdkClient, which assembles the configuration
 * through the SDK's builders.
 */
package com.nortafen.smartreader.di;

import android.app.Notification;
import android.content.Context;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.ApplicationInfo;
import com.nortafen.sdk.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The SDK's configuration: the app's context, its backend credentials and URL, the service notification. */
public final class SdkClientFactory implements Factory<Configuration> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> apiConfigProvider;

  private final Provider<Notification> notificationProvider;

  public SdkClientFactory(Provider<Context> contextProvider, Provider<AppConfig> apiConfigProvider,
      Provider<Notification> notificationProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public Configuration get() {
    // All three providers are queried on each call, and a new Configuration is built every time.
    return provideSdkClient(contextProvider.get(), apiConfigProvider.get(), notificationProvider.get());
  }

  public static Configuration provideSdkClient(Context context, AppConfig apiConfig, Notification notification) {
    // Client id and secret come from the injected AppConfig, but the base URL comes from
    // AppConfig's static getServerUrl, so it does not vary with the instance; slow mode is always
    // off, and the given notification becomes the persistent one.
    return Configuration.builder()
        .setContext(context)
        .setApplicationInfo(ApplicationInfo.builder()
            .setId(apiConfig.getClientId())
            .setSecret(apiConfig.getClientSecret())
            .setBaseUrl(AppConfig.getServerUrl())
            .build())
        .setSlowMode(false)
        .setPersistentNotification(notification)
        .build();
  }

  public static SdkClientFactory create(Provider<Context> contextProvider, Provider<AppConfig> apiConfigProvider,
      Provider<Notification> notificationProvider) {
    return new SdkClientFactory(contextProvider, apiConfigProvider, notificationProvider);
  }
}
