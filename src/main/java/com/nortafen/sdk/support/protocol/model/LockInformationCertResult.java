package com.nortafen.sdk.support.protocol.model;

/**
 * What a reader reported for one lock, keyed by the lock's id.
 */
public class LockInformationCertResult {
    private final String lockId;
    private final byte[] certificateData;

    public LockInformationCertResult(String lockId, byte[] certificateData) {
        this.lockId = lockId;
        this.certificateData = certificateData;
    }

    public String getLockId() {
        return lockId;
    }

    public byte[] getCertificateData() {
        return certificateData;
    }
}
