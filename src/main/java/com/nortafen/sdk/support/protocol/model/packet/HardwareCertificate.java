/*
 * Makes the reader's TLV bytes parcelable. writeToParcel writes the serialized TLV as an int
 * length followed by the byte array. CREATOR rebuilds an instance by reading those bytes back
 * through ParcelKt.byteArrayFromParcel and reparsing them in the Message2 constructor.
 */
package com.nortafen.sdk.support.protocol.model.packet;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.ParcelKt;

/**
 * A reader's certificate (TLV) as it came from the reader.
 */
public class HardwareCertificate extends Message2 implements Parcelable {
    public static final Parcelable.Creator<HardwareCertificate> CREATOR = new Parcelable.Creator<HardwareCertificate>() {
        @Override
        public HardwareCertificate createFromParcel(Parcel source) {
            return new HardwareCertificate(ParcelKt.byteArrayFromParcel(source));
        }

        @Override
        public HardwareCertificate[] newArray(int size) {
            return new HardwareCertificate[size];
        }
    };

    public HardwareCertificate(byte[] certificate) {
        super(certificate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] bytes = toBytes();
        // The explicit length goes out before the array, so byteArrayFromParcel has to read this
        // same layout; writeByteArray itself also records the array's length.
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }
}
