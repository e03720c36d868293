package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueAdmin;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueUser;

public abstract class Authentication {

    @g(a = "id")
    public abstract String getId();

    @g(a = "shared_secret")
    public abstract String getSharedSecret();

    @g(a = "certificate")
    public abstract String getCertificate();

    /**
     * The annotated name is "dealer" while the getter says admin; keep the annotation unchanged
     * when renaming.
     */
    @g(a = "dealer")
    public abstract GsonAutoValueAdmin getAdmin();

    @g(a = "user")
    public abstract GsonAutoValueUser getUser();

    /**
     * Get type adapter
     *
     * @param moshi moshi instance
     * @return type adapter
     */
    public static h<Authentication> jsonAdapter(s moshi) {
        // The adapter class is nested in AuthenticationValue, not in this class.
        return new AuthenticationValue.AuthenticationJsonAdapter(moshi);
    }
}
