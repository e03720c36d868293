/*
 * Abstract firmware version value used as the body when updating a reader. The method of builds an
 * instance, and jsonAdapter supplies its Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ReaderVersionInfo {
  @Json(name = "firmware_version")
  public abstract String firmwareVersion();

  public static ReaderVersionInfo of(String version) {
    return new ReaderVersionInfoValue(version);
  }

  public static JsonAdapter<ReaderVersionInfo> jsonAdapter(Moshi moshi) {
    return new ReaderVersionInfoValue.ReaderVersionInfoJsonAdapter(moshi);
  }
}
