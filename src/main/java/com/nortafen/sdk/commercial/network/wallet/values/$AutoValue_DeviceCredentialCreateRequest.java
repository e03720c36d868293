/*
 * Immutable request body wrapping one required token, mapped by Moshi to the "token" key.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_DeviceCredentialCreateRequest extends DeviceCredentialCreateRequest {

    private final String token;

    $AutoValue_DeviceCredentialCreateRequest(
            String token) {
        // A null token is rejected here, so equals and hashCode can use the field directly.
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.token = token;
    }

    /**
     * Package-private, so only code in this package can read the token back.
     */
    @Json(name = "token")
    @Override
    String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The token is printed in plain text in the string form.
        return "DeviceCredentialCreateRequest{"
                + "token=" + token
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceCredentialCreateRequest) {
            DeviceCredentialCreateRequest that = (DeviceCredentialCreateRequest) o;
            return (this.token.equals(that.getToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For a token whose hashCode is t, the result is 1000003 ^ t.
        int h = 1;
        h *= 1000003;
        h ^= token.hashCode();
        return h;
    }

}
