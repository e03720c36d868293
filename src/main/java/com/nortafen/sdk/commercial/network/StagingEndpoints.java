package com.nortafen.sdk.commercial.network;

import android.content.Context;

import com.nortafen.sdk.AppConfig;

import com.nortafen.support.apiandroidclient.ApiEndpoint;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;
import com.nortafen.support.apiandroidclient.account.Account;

/**
 * Host from the server URL setting, fixed path prefix. getAccount asks the signer factory for an
 * account on every call.
 */
public class StagingEndpoints implements ApiEndpoint {
    private final RequestSignerFactory client;

    StagingEndpoints(RequestSignerFactory clientConfig) {
        this.client = clientConfig;
    }

    @Override
    public String getHost() {
        return AppConfig.getServerUrl() + "/";
    }

    @Override
    public String getPathPrefix() {
        return "2015071001";
    }

    @Override
    public Account getAccount(Context context) {
        return client.createSigner(context);
    }

    /**
     * Access-denied callbacks are ignored here.
     */
    @Override
    public void onAccessDenied(Context context) {

    }

}
