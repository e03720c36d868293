/*
 * Abstract organization value with an id and a name that also serves as a Parcelable and a Named
 * item. The method of creates instances, and jsonAdapter supplies the Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.product.Named;

public abstract class Organization implements Parcelable, Named {

    // La factory

    public static Organization of(String id, String name) {
        return new OrganizationValue(id, name);
    }

    // The fields

    @Json(name = "id")
    public abstract String getId();

    /**
     * getName meets the Named contract and also carries the "name" JSON key.
     */
    @Override
    @Json(name = "name")
    public abstract String getName();

    public static JsonAdapter<Organization> jsonAdapter(Moshi moshi) {
        return new OrganizationBase.OrganizationJsonAdapter(moshi);
    }
}
