/*
 * Immutable wrapper around a required list of reader records, with equality and hashing taken from
 * the list.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;

import java.util.List;

 abstract class $AutoValue_GetReadersResponse extends GetReadersResponse {

  private final List<ReaderJson> items;

   $AutoValue_GetReadersResponse(
      List<ReaderJson> items) {
    // A missing items list cannot produce an instance, but an empty list is accepted.
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
  }

  @Json(name = "items")
  @Override
  public List<ReaderJson> getItems() {
    return items;
  }

  @Override
  public String toString() {
    return "GetReadersResponse{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetReadersResponse) {
      GetReadersResponse that = (GetReadersResponse) o;
      // List equality depends on order, so the same readers in a different order make two
      // responses unequal.
      return (this.items.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    return h;
  }

}
