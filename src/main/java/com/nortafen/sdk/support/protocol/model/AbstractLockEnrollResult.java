/*
 * Immutable value holder behind LockEnrollResult. Its constructor throws a NullPointerException
 * naming the field when any of the six components is null, so every accessor returns a non-null
 * value. equals compares all six components against any LockEnrollResult, not only against this
 * class. hashCode mixes the same six components in the same order, which keeps it consistent with
 * equals. toString prints every component except the secret, which appears as <redacted>.
 */
package com.nortafen.sdk.support.protocol.model;

import com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate;

import java.util.UUID;

abstract class AbstractLockEnrollResult extends LockEnrollResult {

    /**
     * The checks run in parameter order, so when several arguments are null the exception names
     * the first one.
     */
    AbstractLockEnrollResult(UUID lockId, String deviceVersion, String deviceCert, HardwareCertificate hardwareCert, String sessionCert, String secret) {
        if (lockId == null) {
            throw new NullPointerException("Null lockId");
        }
        this.lockId = lockId;
        if (deviceVersion == null) {
            throw new NullPointerException("Null deviceVersion");
        }
        this.deviceVersion = deviceVersion;
        if (deviceCert == null) {
            throw new NullPointerException("Null deviceCert");
        }
        this.deviceCert = deviceCert;
        if (hardwareCert == null) {
            throw new NullPointerException("Null hardwareCert");
        }
        this.hardwareCert = hardwareCert;
        if (sessionCert == null) {
            throw new NullPointerException("Null sessionCert");
        }
        this.sessionCert = sessionCert;
        if (secret == null) {
            throw new NullPointerException("Null secret");
        }
        this.secret = secret;
    }

    @Override
    public UUID lockId() {
        return lockId;
    }

    @Override
    public String deviceVersion() {
        return deviceVersion;
    }

    @Override
    public String deviceCert() {
        return deviceCert;
    }

    @Override
    public HardwareCertificate hardwareCert() {
        return hardwareCert;
    }

    @Override
    public String sessionCert() {
        return sessionCert;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LockEnrollResult implementation can match, because its values are read through
        // accessors; it is equal when all six values are equal.
        if (o instanceof LockEnrollResult) {
            LockEnrollResult that = (LockEnrollResult) o;
            return lockId.equals(that.lockId())
                    && deviceVersion.equals(that.deviceVersion())
                    && deviceCert.equals(that.deviceCert())
                    && hardwareCert.equals(that.hardwareCert())
                    && sessionCert.equals(that.sessionCert())
                    && secret.equals(that.secret());
        }
        return false;
    }

    @Override
    public String secret() {
        return secret;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and XORs in the next field's hash, so
        // field order affects the result; it covers the same six fields that equals compares.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= lockId.hashCode();
        h$ *= 1000003;
        h$ ^= deviceVersion.hashCode();
        h$ *= 1000003;
        h$ ^= deviceCert.hashCode();
        h$ *= 1000003;
        h$ ^= hardwareCert.hashCode();
        h$ *= 1000003;
        h$ ^= sessionCert.hashCode();
        h$ *= 1000003;
        h$ ^= secret.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The secret is written as a fixed placeholder, so its value never appears in the printed
        // text.
        return "LockEnrollResult{"
                + "lockId=" + lockId + ", "
                + "deviceVersion=" + deviceVersion + ", "
                + "deviceCert=" + deviceCert + ", "
                + "hardwareCert=" + hardwareCert + ", "
                + "sessionCert=" + sessionCert + ", "
                + "secret=<redacted>"
                + "}";
    }

    /**
     * These fields are final and assigned only after the constructor's null checks, so none of
     * them can be null.
     */
    private final UUID lockId;
    private final String deviceVersion;
    private final String deviceCert;
    private final HardwareCertificate hardwareCert;
    private final String sessionCert;
    private final String secret;

}
