package com.nortafen.sdk.support.protocol.model;

/**
 * What a reader reported for one lock, keyed by the lock's id.
 */
public class LockHistoryCertResult {
    private final String lockId;
    private final byte[] history;

    public LockHistoryCertResult(String lockId, byte[] history) {
        this.lockId = lockId;
        this.history = history;
    }

    public String getLockId() {
        return lockId;
    }

    public byte[] getHistory() {
        return history;
    }
}
