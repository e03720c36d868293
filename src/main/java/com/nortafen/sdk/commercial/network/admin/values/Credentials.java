package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Credentials {

    /**
     * The username
     */
    @Json(name = "username")
    public abstract String getUsername();

    /**
     * The password
     */
    @Json(name = "password")
    public abstract String getPassword();

    /**
     * Required alongside username and password; the generated value rejects null for all three.
     */
    @Json(name = "certificate")
    public abstract String getCertificate();

    /**
     * Get type adapter
     *
     * @param moshi moshi instance
     * @return type adapter
     */
    public static JsonAdapter<Credentials> jsonAdapter(Moshi moshi) {
        return new CredentialsValue.CredentialsJsonAdapter(moshi);
    }
}
