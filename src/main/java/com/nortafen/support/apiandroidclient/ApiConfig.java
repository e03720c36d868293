package com.nortafen.support.apiandroidclient;

/**
 * The app's credentials for requests signed as the app rather than as a user.
 */
public interface ApiConfig {
    String getClientId();

    String getClientSecret();
}
