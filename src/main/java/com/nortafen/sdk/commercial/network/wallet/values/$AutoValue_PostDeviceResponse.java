/*
 * Immutable reply to device registration, holding the device id, a signed certificate and a nested
 * Authentication, all required. Getters map to JSON keys through @Json, and equality, hash and
 * text form cover the three fields.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_PostDeviceResponse extends PostDeviceResponse {

    private final String id;

    /**
     * Exposed under the JSON key "certificate", the same key DeviceRequest uses for the
     * certificate it sends.
     */
    private final String signedCertificate;

    /**
     * A nested value object whose own equals and hashCode decide this object's equality on this
     * field.
     */
    private final Authentication authentication;

    $AutoValue_PostDeviceResponse(
            String id,
            String signedCertificate,
            Authentication authentication) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (signedCertificate == null) {
            throw new NullPointerException("Null signedCertificate");
        }
        this.signedCertificate = signedCertificate;
        if (authentication == null) {
            throw new NullPointerException("Null authentication");
        }
        this.authentication = authentication;
    }

    @Json(name = "id")
    @Override
    public String getId() {
        return id;
    }

    @Json(name = "certificate")
    @Override
    public String getSignedCertificate() {
        return signedCertificate;
    }

    @Json(name = "authentication")
    @Override
    public Authentication getAuthentication() {
        return authentication;
    }

    @Override
    public String toString() {
        return "PostDeviceResponse{"
                + "id=" + id + ", "
                + "signedCertificate=" + signedCertificate + ", "
                + "authentication=" + authentication
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PostDeviceResponse) {
            PostDeviceResponse that = (PostDeviceResponse) o;
            return (this.id.equals(that.getId()))
                    && (this.signedCertificate.equals(that.getSignedCertificate()))
                    && (this.authentication.equals(that.getAuthentication()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Three steps of h = (h * 1000003) ^ hash, in the order id, certificate, authentication;
        // changing that order changes every hash value.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= signedCertificate.hashCode();
        h *= 1000003;
        h ^= authentication.hashCode();
        return h;
    }

}
