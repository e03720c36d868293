package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.util.List;

/** The key list: the locks this user has permissions on. */
public abstract class KeyScheduleRecord {

    public abstract List<Device> getDevices();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<KeyScheduleRecord> jsonAdapter(Moshi moshi) {
        return new KeyScheduleRecordImpl.KeyScheduleRecordAdapter(moshi);
    }
}
