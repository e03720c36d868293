/*
 * Groups HardwareEvent items for upload with a boxed timezone offset and a lock version string;
 * jsonAdapter returns a new EventBatchImpl.EventBatchJsonAdapter per call.
 */
package com.nortafen.sdk.residential.hardware.network;

import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A batch of lock events to upload. */
public abstract class EventBatch {

    public abstract List<HardwareEvent> getEvents();

    public abstract Double getTimezoneOffset();

    public abstract String getLockVersion();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<EventBatch> jsonAdapter(Moshi moshi) {
        return new EventBatchImpl.EventBatchJsonAdapter(moshi);
    }
}
