/*
 * Immutable value for an admin permission record made of seven required strings: the record id,
 * the grantee and grantor ids, status, permission type, certificate and a device shared secret.
 * The constructor rejects any null. Equals, hashCode and toString cover all seven fields in the
 * same order. The getters hold the JSON keys, and the shared secret maps to "device_shared_secret"
 * rather than the "shared_secret" key used by Authentication.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

 abstract class $AutoValue_GetAdminPermissionsResponse extends GetAdminPermissionsResponse {

  private final String id;

  private final String granteeId;

  private final String grantorId;

  private final String status;

  private final String permissionType;

  private final String certificate;

  private final String sharedSecret;

   $AutoValue_GetAdminPermissionsResponse(
      String id,
      String granteeId,
      String grantorId,
      String status,
      String permissionType,
      String certificate,
      String sharedSecret) {
    // Fields are checked in declaration order, so the exception names the first null argument.
    // Status and permission type are kept as raw strings, with no check on their values.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (granteeId == null) {
      throw new NullPointerException("Null granteeId");
    }
    this.granteeId = granteeId;
    if (grantorId == null) {
      throw new NullPointerException("Null grantorId");
    }
    this.grantorId = grantorId;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (permissionType == null) {
      throw new NullPointerException("Null permissionType");
    }
    this.permissionType = permissionType;
    if (certificate == null) {
      throw new NullPointerException("Null certificate");
    }
    this.certificate = certificate;
    if (sharedSecret == null) {
      throw new NullPointerException("Null sharedSecret");
    }
    this.sharedSecret = sharedSecret;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return id;
  }

  @Json(name = "grantee_id")
  @Override
  public String getGranteeId() {
    return granteeId;
  }

  @Json(name = "grantor_id")
  @Override
  public String getGrantorId() {
    return grantorId;
  }

  @Json(name = "status")
  @Override
  public String getStatus() {
    return status;
  }

  @Json(name = "permission_type")
  @Override
  public String getPermissionType() {
    return permissionType;
  }

  @Json(name = "certificate")
  @Override
  public String getCertificate() {
    return certificate;
  }

  @Json(name = "device_shared_secret")
  @Override
  public String getSharedSecret() {
    return sharedSecret;
  }

  @Override
  public String toString() {
    // The shared secret is replaced by a fixed placeholder, so this output never shows it. Every
    // other field, including the certificate, is printed in full.
    return "GetAdminPermissionsResponse{"
        + "id=" + id + ", "
        + "granteeId=" + granteeId + ", "
        + "grantorId=" + grantorId + ", "
        + "status=" + status + ", "
        + "permissionType=" + permissionType + ", "
        + "certificate=" + certificate + ", "
        + "sharedSecret=<redacted>"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetAdminPermissionsResponse) {
      GetAdminPermissionsResponse that = (GetAdminPermissionsResponse) o;
      // Equality needs all seven strings to match, the shared secret included. It works against
      // any GetAdminPermissionsResponse through its getters.
      return (this.id.equals(that.getId()))
           && (this.granteeId.equals(that.getGranteeId()))
           && (this.grantorId.equals(that.getGrantorId()))
           && (this.status.equals(that.getStatus()))
           && (this.permissionType.equals(that.getPermissionType()))
           && (this.certificate.equals(that.getCertificate()))
           && (this.sharedSecret.equals(that.getSharedSecret()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seven rounds of multiply by 1000003, then XOR. Each round multiplies the running value, so
    // swapping two fields' values between records usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= granteeId.hashCode();
    h *= 1000003;
    h ^= grantorId.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    h ^= permissionType.hashCode();
    h *= 1000003;
    h ^= certificate.hashCode();
    h *= 1000003;
    h ^= sharedSecret.hashCode();
    return h;
  }

}
