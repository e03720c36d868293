package com.nortafen.sdk.residential.api;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.sdk.signing.HeaderMacBuilder;

/**
 * Signs with the app's own id and secret instead of a user account: the id followed by the MAC.
 */
public class AppAuthHeaderProvider implements AuthHeaderProvider {
    private final String appId;
    private final String appSecret;

    public AppAuthHeaderProvider(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public String calculateHeader(byte[] body, String serverNonce, String clientNonce) {
        return appId + new HeaderMacBuilder(appSecret, body, serverNonce, clientNonce).compute();
    }
}
