/*
 * Holds a list of Permission entries under the items key; jsonAdapter supplies the adapter that
 * parses and writes it.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class GetPermissionsResponse {
  public static JsonAdapter<GetPermissionsResponse> jsonAdapter(Moshi moshi) {
    return new GetPermissionsResponseImpl.GetPermissionsResponseJsonAdapter(moshi);
  }

  @Json(name = "items")
  public abstract List<Permission> getItems();
}
