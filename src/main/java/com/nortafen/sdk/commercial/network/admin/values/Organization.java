package com.nortafen.sdk.commercial.network.admin.values;

import android.os.Parcelable;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;
import com.nortafen.sdk.commercial.product.Named;

/**
 * Also a Named; the abstract getName below implements that interface.
 */
public abstract class Organization implements Parcelable, Named {

    // La factory

    public static Organization of(String id, String name) {
        return new OrganizationValue(id, name);
    }

    // The fields

    @g(a = "id")
    public abstract String getId();

    /**
     * The generated value allows this to be null, unlike the id.
     */
    @Override
    @g(a = "name")
    public abstract String getName();

    public static h<Organization> jsonAdapter(s moshi) {
        return new OrganizationBase.OrganizationJsonAdapter(moshi);
    }
}
