package com.nortafen.sdk;

/**
 * The app's client id and secret, and its server URL. The URL is a setting: the system property
 * {@link #SERVER_URL}. It carries the environment marker (for example "uni-stg") that the
 * Bluetooth service UUID is chosen from.
 */
public class AppConfig {
    public static final String SERVER_URL = "smartreader.server.url";

    private final String clientId;
    private final String clientSecret;

    public AppConfig(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public static String getServerUrl() {
        return System.getProperty(SERVER_URL, "https://api-test.example/uni-stg");
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
