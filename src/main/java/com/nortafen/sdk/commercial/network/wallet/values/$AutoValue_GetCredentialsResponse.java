/*
 * Immutable wrapper for a JSON object whose "items" array holds DeviceCredential values. The list
 * is required, and equality, hashing and the text form all delegate to it.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_GetCredentialsResponse extends GetCredentialsResponse {

    private final List<DeviceCredential> items;

    $AutoValue_GetCredentialsResponse(
            List<DeviceCredential> items) {
        // An empty list is accepted; only a null list is rejected.
        if (items == null) {
            throw new NullPointerException("Null items");
        }
        this.items = items;
    }

    @Json(name = "items")
    @Override
    public List<DeviceCredential> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "GetCredentialsResponse{"
                + "items=" + items
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetCredentialsResponse) {
            GetCredentialsResponse that = (GetCredentialsResponse) o;
            // List.equals compares elements in order, so the same credentials in a different order
            // are not equal.
            return (this.items.equals(that.getItems()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // An empty list has hashCode 1, so the result is 1000003 ^ 1 = 1000002.
        h ^= items.hashCode();
        return h;
    }

}
