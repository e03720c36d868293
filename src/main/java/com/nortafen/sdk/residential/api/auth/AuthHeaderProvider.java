package com.nortafen.sdk.residential.api.auth;

/**
 * Computes the Authorization header value that signs a request body with two nonces. An empty or
 * null value means there is nothing to sign with.
 */
public interface AuthHeaderProvider {
    String calculateHeader(byte[] body, String serverNonce, String clientNonce);
}
