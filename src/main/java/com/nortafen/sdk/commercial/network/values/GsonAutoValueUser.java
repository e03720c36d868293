/*
 * Holds the user of an admin authentication, which is just an id.
 */
package com.nortafen.sdk.commercial.network.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** The user of an admin authentication: {"id"}. */
public abstract class GsonAutoValueUser {
    public abstract String getId();

    /**
     * Returns the Moshi adapter for this value.
     */
    public static JsonAdapter<GsonAutoValueUser> jsonAdapter(Moshi moshi) {
        return new GsonUser.UserJsonAdapter(moshi);
    }
}
