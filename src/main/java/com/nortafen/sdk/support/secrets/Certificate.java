package com.nortafen.sdk.support.secrets;

import java.util.UUID;

/**
 * The phone's signed identity certificate: its owner and its Base64 public key.
 */
public class Certificate {
    private final UUID ownerId;
    private final String encodedKey;

    public Certificate(UUID ownerId, String encodedKey) {
        this.ownerId = ownerId;
        this.encodedKey = encodedKey;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public String getEncodedKey() {
        return encodedKey;
    }
}
