/*
 * Parcelable concrete LockEnrollResult. writeToParcel writes the six components in a fixed order,
 * and CREATOR reads them back in that same order to rebuild an instance.
 */
package com.nortafen.sdk.support.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate;

import java.util.UUID;

final class LockEnrollResultParcel extends AbstractLockEnrollResult {

    public static final Parcelable.Creator<LockEnrollResultParcel> CREATOR = new Parcelable.Creator<LockEnrollResultParcel>() {
        @Override
        public LockEnrollResultParcel createFromParcel(Parcel source) {
            // The reads must follow writeToParcel's sequence: UUID, two strings, the
            // HardwareCertificate, then two strings. Reordering either side assigns values to the
            // wrong fields, and a null read fails the constructor's checks.
            return new LockEnrollResultParcel((UUID) source.readSerializable(), source.readString(), source.readString(), (HardwareCertificate) source.readParcelable(LockEnrollResult.class.getClassLoader()), source.readString(), source.readString());
        }

        @Override
        public LockEnrollResultParcel[] newArray(int size) {
            return new LockEnrollResultParcel[size];
        }
    };

    LockEnrollResultParcel(UUID lockId, String deviceVersion, String deviceCert, HardwareCertificate hardwareCert, String sessionCert, String secret) {
        super(lockId, deviceVersion, deviceCert, hardwareCert, sessionCert, secret);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The UUID is written as a Serializable, matching the readSerializable call in CREATOR.
        dest.writeSerializable(lockId());
        dest.writeString(deviceVersion());
        dest.writeString(deviceCert());
        dest.writeParcelable(hardwareCert(), flags);
        dest.writeString(sessionCert());
        dest.writeString(secret());
    }
}
