/*
 * Immutable software update description with a required certificate, image, version and status,
 * all plain strings, compared, hashed and printed field by field. Unlike the other values here,
 * its getters carry no @Json key annotations.
 */
package com.nortafen.sdk.commercial.network.admin.values;

abstract class AutoValue_GetSoftwareUpdateResponse extends GetSoftwareUpdateResponse {

  private final String certificate;

  private final String image;

  private final String version;

  private final String status;

  AutoValue_GetSoftwareUpdateResponse(
      String certificate,
      String image,
      String version,
      String status) {
    // Every field is required. The exception names the first null argument in the order
    // certificate, image, version, status.
    if (certificate == null) {
      throw new NullPointerException("Null certificate");
    }
    this.certificate = certificate;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
  }

  @Override
  public String getCertificate() {
    return certificate;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String getStatus() {
    return status;
  }

  @Override
  public String toString() {
    // Every field is printed in full, including the image string, so the output is at least as
    // long as that value.
    return "GetSoftwareUpdateResponse{"
        + "certificate=" + certificate + ", "
        + "image=" + image + ", "
        + "version=" + version + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetSoftwareUpdateResponse) {
      GetSoftwareUpdateResponse that = (GetSoftwareUpdateResponse) o;
      return (this.certificate.equals(that.getCertificate()))
          && (this.image.equals(that.getImage()))
          && (this.version.equals(that.getVersion()))
          && (this.status.equals(that.getStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four multiply-then-XOR rounds. With the certificate hash c, the value after the first round
    // is 1000003 ^ c.
    int h = 1;
    h *= 1000003;
    h ^= certificate.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    return h;
  }
}
