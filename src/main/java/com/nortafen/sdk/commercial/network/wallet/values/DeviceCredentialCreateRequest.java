/*
 * Wraps a single token as a request body, built with create and written as {"token": ...} by the
 * adapter that jsonAdapter returns; getToken is package-private, so only this package reads it.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class DeviceCredentialCreateRequest {
  public static JsonAdapter<DeviceCredentialCreateRequest> jsonAdapter(Moshi moshi) {
    return new DeviceCredentialCreateRequestImpl.DeviceCredentialCreateRequestJsonAdapter(moshi);
  }

  public static DeviceCredentialCreateRequest create(String token) {
    return new DeviceCredentialCreateRequestImpl(token);
  }

  @Json(name = "token")
  abstract String getToken();
}
