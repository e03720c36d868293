/*
 * Abstract enrollment result. Its factory create returns a LockEnrollResultParcel, which rejects
 * null components and can be written to an Android Parcel.
 */
package com.nortafen.sdk.support.protocol.model;

import android.os.Parcelable;

import com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate;

import java.util.UUID;

public abstract class LockEnrollResult implements Parcelable {

    /**
     * Callers get a parcelable instance without naming the package-private implementation; a null
     * argument makes its constructor throw NullPointerException.
     */
    public static LockEnrollResult create(UUID lockId, String deviceVersion, String deviceCert, HardwareCertificate hardwareCert, String sessionCert, String secret) {

        return new LockEnrollResultParcel(lockId, deviceVersion, deviceCert, hardwareCert, sessionCert, secret);
    }

    abstract public UUID lockId();

    abstract public String deviceVersion();

    abstract public String deviceCert();

    abstract public HardwareCertificate hardwareCert();

    abstract public String sessionCert();

    abstract public String secret();
}
