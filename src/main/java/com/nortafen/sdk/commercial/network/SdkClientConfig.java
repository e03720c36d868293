/*
 * Exposes the client id and secret from AppConfig as the ApiConfig the API client reads; each call
 * asks AppConfig again, so nothing is cached here.
 */
package com.nortafen.sdk.commercial.network;

import com.nortafen.sdk.AppConfig;
import com.nortafen.support.apiandroidclient.ApiConfig;

public class SdkClientConfig implements ApiConfig {
    private final AppConfig sdkSettings;

    public SdkClientConfig(AppConfig sdkSettings) {
        this.sdkSettings = sdkSettings;
    }

    @Override
    public String getClientId() {
        return this.sdkSettings.getClientId();
    }

    @Override
    public String getClientSecret() {
        return this.sdkSettings.getClientSecret();
    }
}
