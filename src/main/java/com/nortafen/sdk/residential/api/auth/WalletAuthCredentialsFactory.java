package com.nortafen.sdk.residential.api.auth;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.residential.api.AppAuthHeaderProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The wallet calls made before the phone has an account are signed with the app's own id and secret. */
public final class WalletAuthCredentialsFactory implements Factory<AuthHeaderProvider> {
  private final Provider<AppConfig> configProvider;

  public WalletAuthCredentialsFactory(Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthHeaderProvider get() {
    AppConfig config = configProvider.get();
    return new AppAuthHeaderProvider(config.getClientId(), config.getClientSecret());
  }

  public static WalletAuthCredentialsFactory create(Provider<AppConfig> configProvider) {
    return new WalletAuthCredentialsFactory(configProvider);
  }
}
