/*
 * Describes a permission as five strings mapped to JSON keys by @Json; getHardwareId reads and
 * writes the entity_id key, not a key named after the getter.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Permission {

  public static JsonAdapter<Permission> jsonAdapter(Moshi moshi) {
    return new PermissionImpl.PermissionJsonAdapter(moshi);
  }

  @Json(name = "id") public abstract String getId();
  @Json(name = "expiry") public abstract String getExpiry();
  @Json(name = "entity_id") public abstract String getHardwareId();
  @Json(name = "certificate") public abstract String getCertificate();
  @Json(name = "shared_secret") public abstract String getSharedSecret();
}
