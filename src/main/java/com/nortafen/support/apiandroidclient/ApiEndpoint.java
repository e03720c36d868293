package com.nortafen.support.apiandroidclient;

import android.content.Context;

import com.nortafen.support.apiandroidclient.account.Account;

/**
 * Where legacy requests go (host, then path prefix, then the request's path) and whose account
 * they act for.
 */
public interface ApiEndpoint {
    String getHost();

    String getPathPrefix();

    Account getAccount(Context context);

    /** Called when the server answers 401. */
    void onAccessDenied(Context context);
}
