package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ChallengeCertificate {

    public abstract String getCertificate();

    /**
     * Create a jsonadapter for this model class
     * @return adapter for this type
     */
    public static JsonAdapter<ChallengeCertificate> jsonAdapter(Moshi moshi) {
        // A new adapter is built on every call, and nothing here caches it.
        return new ChallengeCertificateImpl.ChallengeCertificateJsonAdapter(moshi);
    }
}
