/*
 * Abstract contract for a response whose "items" key holds a list of organizations, with a factory
 * for its Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class GetOrganizationsResponse {

    @Json(name = "items")
    public abstract List<Organization> getItems();

    public static JsonAdapter<GetOrganizationsResponse> jsonAdapter(Moshi moshi) {
        return new GetOrganizationsResponseValue.GetOrganizationsResponseJsonAdapter(moshi);
    }
}
