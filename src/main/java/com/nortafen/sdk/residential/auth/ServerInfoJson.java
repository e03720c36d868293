/*
 * Holds the server's public certificate string as an immutable value that must be non-null and is
 * compared and hashed by that one string.
 */
package com.nortafen.sdk.residential.auth;

abstract class ServerInfoJson extends ServerCertificate {
    private final String serverPublicCertificate;

    ServerInfoJson(String serverPublicCertificate) {
        if (serverPublicCertificate == null) {
            throw new NullPointerException("Null serverPublicCertificate");
        }
        this.serverPublicCertificate = serverPublicCertificate;
    }

    @Override
    public String getServerPublicCertificate() {
        return serverPublicCertificate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ServerCertificate whose getter returns an equal string is equal to this one.
        if (o instanceof ServerCertificate) {
            ServerCertificate that = (ServerCertificate) o;
            return serverPublicCertificate.equals(that.getServerPublicCertificate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a single field the fold ends after one XOR: the hash is 1000003 ^
        // serverPublicCertificate.hashCode(), with no multiply.
        int h = 1000003;
        h ^= serverPublicCertificate.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ServerInfoJson{serverPublicCertificate=" + serverPublicCertificate + "}";
    }
}
