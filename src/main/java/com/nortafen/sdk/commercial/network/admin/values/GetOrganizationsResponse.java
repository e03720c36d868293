package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;

import java.util.List;

public abstract class GetOrganizationsResponse {

    /**
     * Never null in the generated value, but it may be empty.
     */
    @g(a = "items")
    public abstract List<Organization> getItems();

    public static h<GetOrganizationsResponse> jsonAdapter(s moshi) {
        return new GetOrganizationsResponseValue.GetOrganizationsResponseJsonAdapter(moshi);
    }
}
