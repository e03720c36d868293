package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A feature of a lock and whether it is available. */
public abstract class Feature {

    public abstract int getFeature();

    public abstract boolean getAvailable();

    public abstract String getRequiredVersion();

    public abstract int getReason();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<Feature> jsonAdapter(Moshi moshi) {
        return new FeatureImpl.FeatureAdapter(moshi);
    }
}
