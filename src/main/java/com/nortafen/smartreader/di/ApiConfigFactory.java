package com.nortafen.smartreader.di;

import com.nortafen.sdk.AppConfig;

import dagger.internal.Factory;

/** The app's client id and secret for the backend; the server URL is the AppConfig setting. */
public final class ApiConfigFactory implements Factory<AppConfig> {
  private static final ApiConfigFactory INSTANCE = new ApiConfigFactory();

  @Override
  public AppConfig get() {
    return provideApiConfig();
  }

  public static AppConfig provideApiConfig() {
    return new AppConfig("smartreader-android", "HgjXlWt/NUsqAeJvedbXUuoT5nnVMwGxjerx7n3NjKg=");
  }

  public static ApiConfigFactory create() {
    return INSTANCE;
  }
}
