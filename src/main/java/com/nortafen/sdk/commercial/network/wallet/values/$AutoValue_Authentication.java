/*
 * Immutable pair of an id and a shared secret, both required non-null. Equality and hash cover
 * both fields, while the text form hides the secret.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_Authentication extends Authentication {

    private final String id;

    private final String sharedSecret;

    $AutoValue_Authentication(
            String id,
            String sharedSecret) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        // This check runs after id is assigned, so when both values are null the exception names
        // id first.
        if (sharedSecret == null) {
            throw new NullPointerException("Null sharedSecret");
        }
        this.sharedSecret = sharedSecret;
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

    @Override
    public String toString() {
        // The secret is swapped for a fixed placeholder so that printing or logging this object
        // does not reveal it.
        return "Authentication{"
                + "id=" + id + ", "
                + "sharedSecret=<redacted>"
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Authentication) {
            Authentication that = (Authentication) o;
            return (this.id.equals(that.getId()))
                    && (this.sharedSecret.equals(that.getSharedSecret()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h = (h * 1000003) ^ fieldHash. With id hash 97 the first step
        // gives 999970, and the next multiply overflows int and wraps before sharedSecret is XORed
        // in, so field order affects the result.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= sharedSecret.hashCode();
        return h;
    }

}
