/*
 * Immutable permission entry with an id, an optional expiry, a hardware id, a certificate and a
 * shared secret; every field except expiry must be non-null. Getters map to JSON keys through
 * @Json. equals, hashCode and toString cover all five fields, and the text form hides the secret.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_Permission extends Permission {

    private final String id;

    /**
     * The only nullable field; a missing expiry is stored as null.
     */
    private final String expiry;

    private final String hardwareId;

    private final String certificate;

    private final String sharedSecret;

    $AutoValue_Permission(
            String id,
            String expiry,
            String hardwareId,
            String certificate,
            String sharedSecret) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        // expiry is assigned with no check, between the checked id and hardwareId.
        this.expiry = expiry;
        if (hardwareId == null) {
            throw new NullPointerException("Null hardwareId");
        }
        this.hardwareId = hardwareId;
        if (certificate == null) {
            throw new NullPointerException("Null certificate");
        }
        this.certificate = certificate;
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

    @Json(name = "expiry")
    @Override
    public String getExpiry() {
        return expiry;
    }

    /**
     * The hardware id is read from and written to the "entity_id" key, not a key named after the
     * field.
     */
    @Json(name = "entity_id")
    @Override
    public String getHardwareId() {
        return hardwareId;
    }

    @Json(name = "certificate")
    @Override
    public String getCertificate() {
        return certificate;
    }

    @Json(name = "shared_secret")
    @Override
    public String getSharedSecret() {
        return sharedSecret;
    }

    @Override
    public String toString() {
        // The certificate is printed in full, while the shared secret is replaced with a
        // placeholder.
        return "Permission{"
                + "id=" + id + ", "
                + "expiry=" + expiry + ", "
                + "hardwareId=" + hardwareId + ", "
                + "certificate=" + certificate + ", "
                + "sharedSecret=<redacted>"
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Permission) {
            Permission that = (Permission) o;
            return (this.id.equals(that.getId()))
                    && ((this.expiry == null) ? (that.getExpiry() == null) : this.expiry.equals(that.getExpiry()))
                    && (this.hardwareId.equals(that.getHardwareId()))
                    && (this.certificate.equals(that.getCertificate()))
                    && (this.sharedSecret.equals(that.getSharedSecret()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // A null expiry contributes 0 at this step, matching equals, where two null expiries are
        // equal.
        h ^= (expiry == null) ? 0 : expiry.hashCode();
        h *= 1000003;
        h ^= hardwareId.hashCode();
        h *= 1000003;
        h ^= certificate.hashCode();
        h *= 1000003;
        h ^= sharedSecret.hashCode();
        return h;
    }

}
