/*
 * Declares one permission on a lock as abstract getters: its id, certificate and message, grantor
 * and grantee as KeyLimitRecord users, type and status, several time strings, and two secret
 * strings. jsonAdapter gives Moshi a PermissionJsonImpl.PermissionJsonAdapter built from the given
 * Moshi.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A permission on a lock; only the id is required. */
public abstract class PermissionJson {

    public abstract String getId();

    public abstract String getCertificate();

    public abstract String getMessage();

    public abstract String getName();

    /**
     * Grantor and grantee reuse KeyLimitRecord, so getName on them falls back to the username when
     * the profile is null.
     */
    public abstract KeyLimitRecord getGrantor();

    public abstract KeyLimitRecord getGrantee();

    public abstract String getType();

    public abstract String getStatus();

    public abstract String getStart();

    public abstract String getEnd();

    public abstract String secretBetweenDeviceAndHardwareEncryptedForMobileDevice();

    public abstract String secretBetweenDeviceAndHardwareEncryptedForHardware();

    public abstract String getExpiry();

    public abstract String getValidFrom();

    public abstract String getValidTo();

    public abstract String getCreated();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<PermissionJson> jsonAdapter(Moshi moshi) {
        return new PermissionJsonImpl.PermissionJsonAdapter(moshi);
    }
}
