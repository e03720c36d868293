/*
 * Stores and reads one string preference that holds the server's public certificate.
 */
package com.nortafen.sdk.support.persistence;

import android.content.SharedPreferences;

/**
 * Keeps the server's public certificate (Base64) that the server-info call returns.
 */
public class ServerPublicCertHolder {
    private static final String SERVER_PUBLIC_CERT_KEY = "serverPublicCertificate";

    private final SharedPreferences preferences;

    public ServerPublicCertHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getServerPublicCert() {
        // Returns null until a certificate has been set.
        return preferences.getString(SERVER_PUBLIC_CERT_KEY, null);
    }

    public void setServerPublicCert(String certificate) {
        // With apply, the value is readable at once and is written to disk in the background;
        // passing null removes the key.
        preferences.edit().putString(SERVER_PUBLIC_CERT_KEY, certificate).apply();
    }
}
