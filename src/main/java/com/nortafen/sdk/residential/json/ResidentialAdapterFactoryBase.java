/*
 * Entry point that hands out a new ResidentialAdapterFactory as a Moshi JsonAdapter.Factory.
 */
package com.nortafen.sdk.residential.json;

import com.squareup.moshi.JsonAdapter;

public abstract class ResidentialAdapterFactoryBase implements JsonAdapter.Factory {
    public static JsonAdapter.Factory create() {
        return new ResidentialAdapterFactory();
    }
}
