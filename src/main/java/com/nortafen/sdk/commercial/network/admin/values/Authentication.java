/*
 * Abstract contract for an authentication result: five getters annotated with their JSON keys,
 * plus a factory that returns the Moshi adapter used to read and write it.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueAdmin;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueUser;

public abstract class Authentication {

    @Json(name = "id")
    public abstract String getId();

    @Json(name = "shared_secret")
    public abstract String getSharedSecret();

    @Json(name = "certificate")
    public abstract String getCertificate();

    /**
     * The admin value is read from and written to the "dealer" key, not an "admin" key.
     */
    @Json(name = "dealer")
    public abstract GsonAutoValueAdmin getAdmin();

    @Json(name = "user")
    public abstract GsonAutoValueUser getUser();

    /**
     * Get type adapter
     *
     * @param moshi moshi instance
     * @return type adapter
     */
    public static JsonAdapter<Authentication> jsonAdapter(Moshi moshi) {
        // Each call builds a new adapter object from the given Moshi instance.
        return new AuthenticationValue.AuthenticationJsonAdapter(moshi);
    }
}
