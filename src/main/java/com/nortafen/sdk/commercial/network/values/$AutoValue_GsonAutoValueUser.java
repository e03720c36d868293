/*
 * Immutable holder for one required user id. Equality, hashing and the string form come from that
 * id alone, and GsonUser extends it so its Moshi adapter can create instances.
 */
package com.nortafen.sdk.commercial.network.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_GsonAutoValueUser extends GsonAutoValueUser {

    private final String id;

    $AutoValue_GsonAutoValueUser(
            String id) {
        // A null id fails here, so the equals and hashCode methods below can use id directly.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Json(name = "id")
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GsonAutoValueUser{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GsonAutoValueUser) {
            GsonAutoValueUser that = (GsonAutoValueUser) o;
            return (this.id.equals(that.getId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // With an id whose hashCode is 97, the steps give 1000003 and then 1000003 ^ 97 = 999970.
        h ^= id.hashCode();
        return h;
    }

}
