/*
 * Declares one lock-history event as six strings, with its type read through eventType() rather
 * than a get-prefixed getter and with receiver allowed to be null; jsonAdapter yields a new
 * LockEventImpl.LockEventJsonAdapter per call.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** One lock event of a lock history; receiver may be null. */
public abstract class LockEventJson {

    public abstract String getId();

    public abstract String eventType();

    public abstract String getPerformer();

    public abstract String getReceiver();

    public abstract String getTarget();

    public abstract String getTimeStamp();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<LockEventJson> jsonAdapter(Moshi moshi) {
        return new LockEventImpl.LockEventJsonAdapter(moshi);
    }
}
