/*
 * Immutable Organization value holding a required id and an optional name. Equality and hashing
 * are by value and accept a null name.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

abstract class $$AutoValue_Organization extends Organization {

  private final String id;
  private final String name;

  $$AutoValue_Organization(
      String id,
      String name) {
    // Only id is checked. A null name is stored, then handled in equals and hashCode, and printed
    // as "null" by toString.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.name = name;
  }

  @Json(name = "id")
  @Override public String getId() {
    return id;
  }

  @Json(name = "name")
  @Override public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "Organization{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Organization) {
      Organization that = (Organization) o;
      return (this.id.equals(that.getId()))
           && (this.name == null ? that.getName() == null : this.name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    // A null name adds 0 here instead of throwing, which matches the null branch in equals.
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

}
