/*
 * Immutable reader record with an id, the owning organization's id, a name, a firmware version and
 * an upgrade flag. The four strings are required. The flag is a primitive boolean and needs no
 * check. Equality, hashing and toString cover all five fields.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

 abstract class $AutoValue_ReaderJson extends ReaderJson {

  private final String id;

  private final String organizationId;

  private final String name;

  private final String firmwareVersion;

  private final boolean upgradeAvailable;

   $AutoValue_ReaderJson(
      String id,
      String organizationId,
      String name,
      String firmwareVersion,
      boolean upgradeAvailable) {
    // Strings are checked in declaration order, so a record missing both name and firmware version
    // reports the name first.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (organizationId == null) {
      throw new NullPointerException("Null organizationId");
    }
    this.organizationId = organizationId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (firmwareVersion == null) {
      throw new NullPointerException("Null firmwareVersion");
    }
    this.firmwareVersion = firmwareVersion;
    this.upgradeAvailable = upgradeAvailable;
  }

  @Json(name = "id")
  @Override
  public String getId() {
    return id;
  }

  @Json(name = "organization_id")
  @Override
  public String getOrganizationId() {
    return organizationId;
  }

  @Json(name = "name")
  @Override
  public String getName() {
    return name;
  }

  @Json(name = "firmware_version")
  @Override
  public String getFirmwareVersion() {
    return firmwareVersion;
  }

  @Json(name = "upgrade_available")
  @Override
  public boolean isUpgradeAvailable() {
    return upgradeAvailable;
  }

  @Override
  public String toString() {
    return "ReaderJson{"
        + "id=" + id + ", "
        + "organizationId=" + organizationId + ", "
        + "name=" + name + ", "
        + "firmwareVersion=" + firmwareVersion + ", "
        + "upgradeAvailable=" + upgradeAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReaderJson) {
      ReaderJson that = (ReaderJson) o;
      // Strings are compared with equals and the flag with ==. The checks stop at the first
      // mismatch.
      return (this.id.equals(that.getId()))
           && (this.organizationId.equals(that.getOrganizationId()))
           && (this.name.equals(that.getName()))
           && (this.firmwareVersion.equals(that.getFirmwareVersion()))
           && (this.upgradeAvailable == that.isUpgradeAvailable());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= organizationId.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= firmwareVersion.hashCode();
    h *= 1000003;
    // The flag hashes to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    // For a reader with an upgrade available, the last step is (h * 1000003) ^ 1231.
    h ^= upgradeAvailable ? 1231 : 1237;
    return h;
  }

}
