/*
 * Dagger factory for SdkClientConfig that resolves AppConfig from its provider each time a config
 * is built.
 */
package com.nortafen.sdk.commercial.network;

import com.nortafen.sdk.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkClientConfigFactory implements Factory<SdkClientConfig> {
    private final Provider<AppConfig> sdkProvider;

    public SdkClientConfigFactory(Provider<AppConfig> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static SdkClientConfig newInstance(Provider<AppConfig> sdk) {
        // A new SdkClientConfig is created per get(), and each wraps whichever AppConfig the
        // provider returns at that moment.
        return new SdkClientConfig(sdk.get());
    }

    public static SdkClientConfigFactory create(Provider<AppConfig> sdkProvider) {
        return new SdkClientConfigFactory(sdkProvider);
    }

    @Override
    public SdkClientConfig get() {
        return this.newInstance(this.sdkProvider);
    }
}
