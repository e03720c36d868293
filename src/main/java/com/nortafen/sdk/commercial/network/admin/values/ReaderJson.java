/*
 * Abstract contract for one reader record as it appears in JSON, with snake_case keys such as
 * "organization_id" and "upgrade_available", and a factory for its Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ReaderJson {

  @Json(name = "id")
  public abstract String getId();

  @Json(name = "organization_id")
  public abstract String getOrganizationId();

  @Json(name = "name")
  public abstract String getName();

  @Json(name = "firmware_version")
  public abstract String getFirmwareVersion();

  @Json(name = "upgrade_available")
  public abstract boolean isUpgradeAvailable();

  public static JsonAdapter<ReaderJson> jsonAdapter(Moshi moshi) {
    return new ReaderJsonValue.ReaderJsonJsonAdapter(moshi);
  }
}
