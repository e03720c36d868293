/*
 * Holds a log-in response's authentication part: device certificate, shared secret, user id and
 * id.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** The "authentication" part of a log-in response. */
public abstract class AuthResponseAdapterSource {

    public abstract String getDeviceCertificate();

    public abstract String getSharedSecret();

    public abstract String getUserId();

    public abstract String getId();

    /**
     * Returns the Moshi adapter that reads this part.
     */
    public static JsonAdapter<AuthResponseAdapterSource> jsonAdapter(Moshi moshi) {
        return new AuthenticationJsonImpl.AuthenticationJsonAdapter(moshi);
    }
}
