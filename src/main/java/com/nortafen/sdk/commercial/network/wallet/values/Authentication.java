/*
 * Moshi gets the serializer for this type through the static jsonAdapter factory, which returns an
 * AuthenticationImpl.AuthenticationJsonAdapter bound to the given Moshi; subclasses supply the two
 * getters.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Device authentication data: an identifier and a shared secret.
 */
public abstract class Authentication {
    /**
     * Each call builds a new adapter instance.
     */
    public static JsonAdapter<Authentication> jsonAdapter(Moshi moshi) {
        return new AuthenticationImpl.AuthenticationJsonAdapter(moshi);
    }

    @Json(name = "id")
    public abstract String getId();

    @Json(name = "shared_secret")
    public abstract String getSharedSecret();
}
