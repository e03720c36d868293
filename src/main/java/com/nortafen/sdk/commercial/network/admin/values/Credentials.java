package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;

public abstract class Credentials {

    /**
     * The username
     */
    @g(a = "username")
    public abstract String getUsername();

    /**
     * The password
     */
    @g(a = "password")
    public abstract String getPassword();

    /**
     * Required alongside username and password; the generated value rejects null for all three.
     */
    @g(a = "certificate")
    public abstract String getCertificate();

    /**
     * Get type adapter
     *
     * @param moshi moshi instance
     * @return type adapter
     */
    public static h<Credentials> jsonAdapter(s moshi) {
        return new CredentialsValue.CredentialsJsonAdapter(moshi);
    }
}
