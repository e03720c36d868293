/*
 * Holds a list of device credentials under the items key; jsonAdapter supplies the adapter that
 * parses and writes it.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class GetCredentialsResponse {
  public static JsonAdapter<GetCredentialsResponse> jsonAdapter(Moshi moshi) {
    return new GetCredentialsResponseImpl.GetCredentialsResponseJsonAdapter(moshi);
  }

  @Json(name = "items") public abstract List<DeviceCredential> getItems();
}
