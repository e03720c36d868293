package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.residential.auth.PersonName;

/** A user (grantor or grantee of a permission); username and profile may be null. */
public abstract class KeyLimitRecord {

    public abstract String getId();

    public abstract String getUsername();

    public abstract PersonName getProfile();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<KeyLimitRecord> jsonAdapter(Moshi moshi) {
        return new UserImpl.UserAdapter(moshi);
    }
}
