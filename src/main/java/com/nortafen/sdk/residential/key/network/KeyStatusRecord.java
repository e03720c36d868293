/*
 * Declares a lock's key statistics as abstract getters: ten permission and key counts as primitive
 * ints, plus last-access details as strings. jsonAdapter gives Moshi a StatsImpl.StatsAdapter
 * built from the given Moshi, and $AutoValue_KeyStatusRecord holds the stored values.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Key statistics of a lock; lastAccessedUser may be null. */
public abstract class KeyStatusRecord {

    public abstract int getActivePermissions();

    public abstract int getOpenPermissions();

    public abstract int getDisabledPermissions();

    public abstract int getPendingPermissions();

    public abstract int getRevokedPermissions();

    public abstract int getRejectedPermissions();

    public abstract int getTotalKeyCount();

    public abstract int getAvailableKeyCount();

    public abstract int getMaxKeyCount();

    public abstract int getRemainingKeyCount();

    public abstract String getLastAccessed();

    public abstract String getLastAccessedUser();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<KeyStatusRecord> jsonAdapter(Moshi moshi) {
        return new StatsImpl.StatsAdapter(moshi);
    }
}
