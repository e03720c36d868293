/*
 * Declares an access entry's status, type, name and schedule as abstract getters. jsonAdapter
 * gives Moshi an AccessEntryImpl.AccessEntryAdapter, built from the given Moshi, to read and write
 * entries.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** An access entry; every part may be null. */
public abstract class AccessEntry {

    public abstract String getStatus();

    public abstract String getType();

    public abstract String getName();

    public abstract Schedule getSchedule();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<AccessEntry> jsonAdapter(Moshi moshi) {
        return new AccessEntryImpl.AccessEntryAdapter(moshi);
    }
}
