/*
 * Holds the optional permission returned when a reader session is created, with equality and
 * hashing that accept null.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;

 abstract class $AutoValue_PostReaderSessionsResponse extends PostReaderSessionsResponse {

  private final Permission permission;

   $AutoValue_PostReaderSessionsResponse(
      Permission permission) {
    // There is no null check, so a response without a permission still builds, and getPermission
    // may return null.
    this.permission = permission;
  }

  @Json(name = "permission")
  @Override
  public Permission getPermission() {
    return permission;
  }

  @Override
  public String toString() {
    return "PostReaderSessionsResponse{"
        + "permission=" + permission
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostReaderSessionsResponse) {
      PostReaderSessionsResponse that = (PostReaderSessionsResponse) o;
      // Two responses that both lack a permission are equal.
      return (this.permission == null ? that.getPermission() == null : this.permission.equals(that.getPermission()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null permission hashes as 1000003 ^ 0 = 1000003.
    h ^= (permission == null) ? 0 : permission.hashCode();
    return h;
  }

}
