package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;

public abstract class ReaderVersionInfo {
  /**
   * Named without a get prefix, unlike the other value types in this package.
   */
  @g(a = "firmware_version")
  public abstract String firmwareVersion();

  public static ReaderVersionInfo of(String version) {
    return new ReaderVersionInfoValue(version);
  }

  public static h<ReaderVersionInfo> jsonAdapter(s moshi) {
    return new ReaderVersionInfoValue.ReaderVersionInfoJsonAdapter(moshi);
  }
}
