/*
 * Immutable value holder for the authentication part of a response: device certificate, shared
 * secret, user id and id. All four are required, and the constructor checks them in that order,
 * throwing NullPointerException that names the first null one. equals and hashCode compare every
 * field by value.
 */
package com.nortafen.sdk.residential.auth;

abstract class AuthenticationJson extends AuthResponseAdapterSource {
    private final String deviceCertificate;
    private final String sharedSecret;
    private final String userId;
    private final String id;

    AuthenticationJson(String deviceCertificate, String sharedSecret,
            String userId, String id) {
        if (deviceCertificate == null) {
            throw new NullPointerException("Null deviceCertificate");
        }
        this.deviceCertificate = deviceCertificate;
        if (sharedSecret == null) {
            throw new NullPointerException("Null sharedSecret");
        }
        this.sharedSecret = sharedSecret;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String getDeviceCertificate() {
        return deviceCertificate;
    }

    @Override
    public String getSharedSecret() {
        return sharedSecret;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AuthResponseAdapterSource whose getters return equal values counts as equal,
        // whatever its concrete class.
        if (o instanceof AuthResponseAdapterSource) {
            AuthResponseAdapterSource that = (AuthResponseAdapterSource) o;
            return deviceCertificate.equals(that.getDeviceCertificate())
                    && sharedSecret.equals(that.getSharedSecret())
                    && userId.equals(that.getUserId())
                    && id.equals(that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the other value classes here: start at 1000003, XOR in a field
        // hash, multiply by 1000003, and repeat, with int overflow wrapping.
        int h = 1000003;
        h ^= deviceCertificate.hashCode();
        h *= 1000003;
        h ^= sharedSecret.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The device certificate and shared secret are replaced by <redacted>, so this text does
        // not carry them; userId and id are printed as they are.
        return "AuthenticationJson{deviceCertificate=<redacted>, sharedSecret=<redacted>"
                + ", userId=" + userId + ", id=" + id + "}";
    }
}
