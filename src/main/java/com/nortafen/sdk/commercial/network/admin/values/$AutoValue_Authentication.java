/*
 * Immutable Authentication value that stores five required fields and rejects null for any of them
 * at construction. It compares, hashes and prints them field by field. Admin and user are nested
 * values, so equality and hashing defer to their own equals and hashCode. The getters carry the
 * JSON keys, and getAdmin maps to the "dealer" key.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueAdmin;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueUser;

 abstract class $AutoValue_Authentication extends Authentication {

  private final String id;

  private final String sharedSecret;

  private final String certificate;

  private final GsonAutoValueAdmin admin;

  private final GsonAutoValueUser user;

   $AutoValue_Authentication(
      String id,
      String sharedSecret,
      String certificate,
      GsonAutoValueAdmin admin,
      GsonAutoValueUser user) {
    // The checks run in declaration order, so when several arguments are null the exception names
    // the first one, id before sharedSecret and so on.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (sharedSecret == null) {
      throw new NullPointerException("Null sharedSecret");
    }
    this.sharedSecret = sharedSecret;
    if (certificate == null) {
      throw new NullPointerException("Null certificate");
    }
    this.certificate = certificate;
    if (admin == null) {
      throw new NullPointerException("Null admin");
    }
    this.admin = admin;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return id;
  }

  @Json(name = "shared_secret")
  @Override
  public String getSharedSecret() {
    return sharedSecret;
  }

  @Json(name = "certificate")
  @Override
  public String getCertificate() {
    return certificate;
  }

  @Json(name = "dealer")
  @Override
  public GsonAutoValueAdmin getAdmin() {
    return admin;
  }

  @Json(name = "user")
  @Override
  public GsonAutoValueUser getUser() {
    return user;
  }

  @Override
  public String toString() {
    // The shared secret is printed as a fixed placeholder, never its value. The certificate and
    // the nested values are printed as they are.
    return "Authentication{"
        + "id=" + id + ", "
        + "sharedSecret=<redacted>, "
        + "certificate=" + certificate + ", "
        + "admin=" + admin + ", "
        + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Authentication) {
      Authentication that = (Authentication) o;
      // Compares against any Authentication through its getters, not only this class, so another
      // implementation holding the same five values is equal.
      return (this.id.equals(that.getId()))
           && (this.sharedSecret.equals(that.getSharedSecret()))
           && (this.certificate.equals(that.getCertificate()))
           && (this.admin.equals(that.getAdmin()))
           && (this.user.equals(that.getUser()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order affects the
    // result. No field can be null here, so there is no null guard.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= sharedSecret.hashCode();
    h *= 1000003;
    h ^= certificate.hashCode();
    h *= 1000003;
    h ^= admin.hashCode();
    h *= 1000003;
    h ^= user.hashCode();
    return h;
  }

}
