/*
 * Immutable request body carrying one required firmware version string, sent when updating a
 * reader.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

 abstract class $AutoValue_ReaderVersionInfo extends ReaderVersionInfo {

  private final String firmwareVersion;

   $AutoValue_ReaderVersionInfo(
      String firmwareVersion) {
    // A null version is rejected here, so a firmware update body can't be built without one.
    if (firmwareVersion == null) {
      throw new NullPointerException("Null firmwareVersion");
    }
    this.firmwareVersion = firmwareVersion;
  }

  @Json(name = "firmware_version")
  @Override
  public String firmwareVersion() {
    return firmwareVersion;
  }

  @Override
  public String toString() {
    return "ReaderVersionInfo{"
        + "firmwareVersion=" + firmwareVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReaderVersionInfo) {
      ReaderVersionInfo that = (ReaderVersionInfo) o;
      return (this.firmwareVersion.equals(that.firmwareVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // h starts at 1, so the hash is 1000003 ^ firmwareVersion.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= firmwareVersion.hashCode();
    return h;
  }

}
