/*
 * Immutable Credentials value with a required username, password and certificate, compared, hashed
 * and printed field by field.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

 abstract class $AutoValue_Credentials extends Credentials {

  private final String username;

  private final String password;

  private final String certificate;

   $AutoValue_Credentials(
      String username,
      String password,
      String certificate) {
    // Each null check comes before its assignment. A null argument stops construction with a
    // message naming that field, and no half-built object escapes.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (certificate == null) {
      throw new NullPointerException("Null certificate");
    }
    this.certificate = certificate;
  }

  @Json(name = "username")
  @Override
  public String getUsername() {
    return username;
  }

  @Json(name = "password")
  @Override
  public String getPassword() {
    return password;
  }

  @Json(name = "certificate")
  @Override
  public String getCertificate() {
    return certificate;
  }

  @Override
  public String toString() {
    return "Credentials{"
        + "username=" + username + ", "
        + "password=" + password + ", "
        + "certificate=" + certificate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Credentials) {
      Credentials that = (Credentials) o;
      // Matches any Credentials through its getters. All three strings must be equal; they are
      // checked in order and stop at the first mismatch.
      return (this.username.equals(that.getUsername()))
           && (this.password.equals(that.getPassword()))
           && (this.certificate.equals(that.getCertificate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field: starting from 1, h becomes 1000003, then 1000003 ^ username.hashCode(). The
    // other two fields repeat the multiply-then-XOR step.
    int h = 1;
    h *= 1000003;
    h ^= username.hashCode();
    h *= 1000003;
    h ^= password.hashCode();
    h *= 1000003;
    h ^= certificate.hashCode();
    return h;
  }

}
