/*
 * Declares one upload event: hardware id, event code, count, optional numeric data, user id and a
 * Long timestamp; jsonAdapter returns a new HardwareEventImpl.HardwareEventJsonAdapter on each
 * call.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** One lock event to upload; data may be null. */
public abstract class HardwareEvent {

    public abstract String getHardwareId();

    public abstract Integer getEvent();

    public abstract Integer getCount();

    public abstract Double getData();

    public abstract String getUserId();

    public abstract Long getTimeStamp();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<HardwareEvent> jsonAdapter(Moshi moshi) {
        return new HardwareEventImpl.HardwareEventJsonAdapter(moshi);
    }
}
