/*
 * Wraps a list of LockEventJson entries forming a lock history; jsonAdapter constructs a new
 * LockEventsImpl.LockEventsJsonAdapter whenever it is invoked.
 */
package com.nortafen.sdk.residential.hardware.network;

import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A lock history: {"events"}. */
public abstract class HardwareSensorRecord {

    public abstract List<LockEventJson> getEvents();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<HardwareSensorRecord> jsonAdapter(Moshi moshi) {
        return new LockEventsImpl.LockEventsJsonAdapter(moshi);
    }
}
