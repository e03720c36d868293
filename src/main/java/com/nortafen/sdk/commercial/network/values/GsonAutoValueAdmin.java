package com.nortafen.sdk.commercial.network.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** The dealer (admin) of an admin authentication: {"id"}. */
public abstract class GsonAutoValueAdmin {
    public abstract String getId();

    public static JsonAdapter<GsonAutoValueAdmin> jsonAdapter(Moshi moshi) {
        return new GsonAdmin.AdminJsonAdapter(moshi);
    }
}
