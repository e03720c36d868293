/*
 * Describes a device post response carrying an id, an Authentication object and a certificate
 * string; getSignedCertificate maps to the certificate key, and jsonAdapter delegates to
 * PostDeviceResponseValue's adapter.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class PostDeviceResponse {

  public static JsonAdapter<PostDeviceResponse> jsonAdapter(Moshi moshi) {
    return new PostDeviceResponseValue.PostDeviceResponseJsonAdapter(moshi);
  }

  @Json(name = "id")
  public abstract String getId();

  @Json(name = "authentication")
  public abstract Authentication getAuthentication();

  @Json(name = "certificate")
  public abstract String getSignedCertificate();
}
