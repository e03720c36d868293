/*
 * Value implementation of PermissionJson, the server's record of one permission on a device. It
 * holds the participants, type, status, schedule strings, certificate, two secrets and validity
 * dates. Every field is final and set once in the constructor. equals, hashCode and toString all
 * cover the same sixteen fields, so two records compare equal only when each field matches.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.Json;

abstract class $AutoValue_PermissionJson extends PermissionJson {

  /**
   * Never null, since the constructor rejects a null id.
   */
  private final String id;
  private final String certificate;
  private final String message;
  private final String name;
  private final KeyLimitRecord grantor;
  private final KeyLimitRecord grantee;
  private final String type;
  private final String status;
  private final String start;
  private final String end;
  /**
   * Stored under a short field name but exposed through the longer accessor, whose JSON name is
   * given further down.
   */
  private final String secretMobile;
  private final String secretHardware;
  private final String expiry;
  private final String validFrom;
  private final String validTo;
  private final String created;

  /**
   * Only id is required. A null id throws NullPointerException before any field is assigned, while
   * every other argument may be null, which equals and hashCode allow for.
   */
  $AutoValue_PermissionJson(
      String id,
      String certificate,
      String message,
      String name,
      KeyLimitRecord grantor,
      KeyLimitRecord grantee,
      String type,
      String status,
      String start,
      String end,
      String secretMobile,
      String secretHardware,
      String expiry,
      String validFrom,
      String validTo,
      String created) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.certificate = certificate;
    this.message = message;
    this.name = name;
    this.grantor = grantor;
    this.grantee = grantee;
    this.type = type;
    this.status = status;
    this.start = start;
    this.end = end;
    this.secretMobile = secretMobile;
    this.secretHardware = secretHardware;
    this.expiry = expiry;
    this.validFrom = validFrom;
    this.validTo = validTo;
    this.created = created;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getCertificate() {
    return certificate;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public KeyLimitRecord getGrantor() {
    return grantor;
  }

  /**
   * Accepts any PermissionJson, not only this class, and reads the other side through its
   * accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PermissionJson) {
      PermissionJson that = (PermissionJson) o;
      // id is compared directly since it is never null here. Every other field counts as equal
      // when both sides are null or equals() holds.
      return (this.id.equals(that.getId()))
           && (this.certificate == null ? that.getCertificate() == null : this.certificate.equals(that.getCertificate()))
           && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
           && (this.grantor == null ? that.getGrantor() == null : this.grantor.equals(that.getGrantor()))
           && (this.grantee == null ? that.getGrantee() == null : this.grantee.equals(that.getGrantee()))
           && (this.type == null ? that.getType() == null : this.type.equals(that.getType()))
           && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
           && (this.start == null ? that.getStart() == null : this.start.equals(that.getStart()))
           && (this.end == null ? that.getEnd() == null : this.end.equals(that.getEnd()))
           && (this.secretMobile == null ? that.secretBetweenDeviceAndHardwareEncryptedForMobileDevice() == null : this.secretMobile.equals(that.secretBetweenDeviceAndHardwareEncryptedForMobileDevice()))
           && (this.secretHardware == null ? that.secretBetweenDeviceAndHardwareEncryptedForHardware() == null : this.secretHardware.equals(that.secretBetweenDeviceAndHardwareEncryptedForHardware()))
           && (this.expiry == null ? that.getExpiry() == null : this.expiry.equals(that.getExpiry()))
           && (this.validFrom == null ? that.getValidFrom() == null : this.validFrom.equals(that.getValidFrom()))
           && (this.validTo == null ? that.getValidTo() == null : this.validTo.equals(that.getValidTo()))
           && (this.created == null ? that.getCreated() == null : this.created.equals(that.getCreated()));
    }
    return false;
  }

  @Override
  public KeyLimitRecord getGrantee() {
    return grantee;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getStatus() {
    return status;
  }

  /**
   * Folds the fields in declaration order: multiply by 1000003, then XOR the field's hash, using 0
   * for null. Overflow wraps in int arithmetic. Since the fields and the null rule match equals,
   * equal records give equal hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example: with only id set, every later step XORs 0, so after this point h is only multiplied
    // by 1000003 fifteen more times.
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (certificate == null) ? 0 : certificate.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (grantor == null) ? 0 : grantor.hashCode();
    h *= 1000003;
    h ^= (grantee == null) ? 0 : grantee.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (start == null) ? 0 : start.hashCode();
    h *= 1000003;
    h ^= (end == null) ? 0 : end.hashCode();
    h *= 1000003;
    h ^= (secretMobile == null) ? 0 : secretMobile.hashCode();
    h *= 1000003;
    h ^= (secretHardware == null) ? 0 : secretHardware.hashCode();
    h *= 1000003;
    h ^= (expiry == null) ? 0 : expiry.hashCode();
    h *= 1000003;
    h ^= (validFrom == null) ? 0 : validFrom.hashCode();
    h *= 1000003;
    h ^= (validTo == null) ? 0 : validTo.hashCode();
    h *= 1000003;
    h ^= (created == null) ? 0 : created.hashCode();
    return h;
  }

  @Override
  public String getStart() {
    return start;
  }

  @Override
  public String getEnd() {
    return end;
  }

  @Override
  public String getExpiry() {
    return expiry;
  }

  @Override
  public String getValidFrom() {
    return validFrom;
  }

  @Override
  public String getValidTo() {
    return validTo;
  }

  @Override
  public String getCreated() {
    return created;
  }

  @Override
  @Json(name = "deviceVerificationToken")
  public String secretBetweenDeviceAndHardwareEncryptedForHardware() {
    return secretHardware;
  }

  /**
   * Likewise ties "deviceDbuToken" to this accessor, which returns secretMobile.
   */
  @Override
  @Json(name = "deviceDbuToken")
  public String secretBetweenDeviceAndHardwareEncryptedForMobileDevice() {
    return secretMobile;
  }

  /**
   * Lists all sixteen fields in declaration order, labelling the two secrets by their accessor
   * names rather than their field names.
   */
  @Override
  public String toString() {
    return "PermissionJson{"
         + "id=" + id + ", "
         + "certificate=" + certificate + ", "
         + "message=" + message + ", "
         + "name=" + name + ", "
         + "grantor=" + grantor + ", "
         + "grantee=" + grantee + ", "
         + "type=" + type + ", "
         + "status=" + status + ", "
         + "start=" + start + ", "
         + "end=" + end + ", "
         + "secretBetweenDeviceAndHardwareEncryptedForMobileDevice=" + secretMobile + ", "
         + "secretBetweenDeviceAndHardwareEncryptedForHardware=" + secretHardware + ", "
         + "expiry=" + expiry + ", "
         + "validFrom=" + validFrom + ", "
         + "validTo=" + validTo + ", "
         + "created=" + created
        + "}";
  }

}
