/*
 * Immutable wrapper around a required list of organizations, with equality and hashing taken from
 * the list itself.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

import java.util.List;

 abstract class $AutoValue_GetOrganizationsResponse extends GetOrganizationsResponse {

  private final List<Organization> items;

   $AutoValue_GetOrganizationsResponse(
      List<Organization> items) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    // The list reference is stored as given. Later changes the caller makes to that list show
    // through getItems and change equals and hashCode.
    this.items = items;
  }

  @Json(name = "items")
  @Override
  public List<Organization> getItems() {
    return items;
  }

  @Override
  public String toString() {
    return "GetOrganizationsResponse{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetOrganizationsResponse) {
      GetOrganizationsResponse that = (GetOrganizationsResponse) o;
      return (this.items.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // An empty list has List.hashCode 1, giving 1000003 ^ 1 = 1000002.
    h ^= items.hashCode();
    return h;
  }

}
