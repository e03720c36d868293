package com.nortafen.sdk.support.protocol.callbacks.model;

import java.util.UUID;

/**
 * Asks for a reader's configuration after a firmware transfer: the reader, the phone's client id
 * and the reader's name.
 */
public class ConfigRequest {
    private final String lockId;
    private final UUID clientId;
    private final String lockName;

    public ConfigRequest(String lockId, UUID clientId, String lockName) {
        this.lockId = lockId;
        this.clientId = clientId;
        this.lockName = lockName;
    }

    public String getLockId() {
        return lockId;
    }

    public UUID getClientId() {
        return clientId;
    }

    public String getLockName() {
        return lockName;
    }
}
