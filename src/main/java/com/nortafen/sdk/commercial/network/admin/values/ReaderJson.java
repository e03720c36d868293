package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;

public abstract class ReaderJson {

  @g(a = "id")
  public abstract String getId();

  @g(a = "organization_id")
  public abstract String getOrganizationId();

  @g(a = "name")
  public abstract String getName();

  @g(a = "firmware_version")
  public abstract String getFirmwareVersion();

  /**
   * This is a primitive, so a missing value can never surface as null through this getter.
   */
  @g(a = "upgrade_available")
  public abstract boolean isUpgradeAvailable();

  public static h<ReaderJson> jsonAdapter(s moshi) {
    return new ReaderJsonValue.ReaderJsonJsonAdapter(moshi);
  }
}
