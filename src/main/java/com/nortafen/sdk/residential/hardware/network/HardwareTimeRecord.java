/*
 * Declares lock info: client id, name, brand, description, device, hardware and session
 * certificates, lock version, a time offset and an optional zipcode. getTimeOffset returns a
 * primitive double, so unlike EventBatch's boxed offset it cannot be null. jsonAdapter returns a
 * new LockInfoJsonImpl.LockInfoJsonAdapter.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Lock info; zipcode may be null. */
public abstract class HardwareTimeRecord {

    public abstract String getClientId();

    public abstract String getName();

    public abstract String getBrand();

    public abstract String getDescription();

    public abstract String getDeviceCert();

    public abstract String getHardwareCert();

    public abstract String getSessionCert();

    public abstract String getLockVersion();

    public abstract double getTimeOffset();

    public abstract String getZipcode();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<HardwareTimeRecord> jsonAdapter(Moshi moshi) {
        return new LockInfoJsonImpl.LockInfoJsonAdapter(moshi);
    }
}
