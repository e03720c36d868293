/*
 * Abstract parcelable product with id, name, organization, version and upgrade flag. create
 * returns a ProductImpl, whose constructor rejects null fields, and jsonAdapter gives a Moshi
 * adapter that reads and writes the same five fields.
 */
package com.nortafen.sdk.commercial.product;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.UUID;

public abstract class Product implements Parcelable, ProductInfo {
    public static JsonAdapter<Product> jsonAdapter(Moshi moshi) {
        return new ProductValue.ProductJsonAdapter(moshi);
    }

    /**
     * Returns a ProductImpl typed as ProductInfo, so callers that need it as a Parcelable or
     * Product must cast.
     */
    public static ProductInfo create(UUID id, String name, Organization organization, String version, boolean upgradeAvailable) {
        return new ProductImpl(id, name, organization, version, upgradeAvailable);
    }

    public Product() {
    }

    @Override
    public abstract Organization getOrganization();

    @Override
    public abstract UUID getId();

    @Override
    public abstract String getVersion();

    @Override
    public abstract boolean isUpgradeAvailable();

    @Override
    public abstract String getName();
}
