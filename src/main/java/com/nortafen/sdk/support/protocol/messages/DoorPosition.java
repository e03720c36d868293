/*
 * Holds one door position code that a reader reports, compares equal by that code, and passes
 * across Parcel boundaries as a single int.
 */
package com.nortafen.sdk.support.protocol.messages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The door position code a reader reports.
 */
public final class DoorPosition implements Parcelable {
    public static final Parcelable.Creator<DoorPosition> CREATOR = new Parcelable.Creator<DoorPosition>() {
        @Override
        public DoorPosition createFromParcel(Parcel source) {
            // Reads exactly the one int that writeToParcel writes, so any field added later must
            // be written and read in the same order.
            return new DoorPosition(source.readInt());
        }

        @Override
        public DoorPosition[] newArray(int size) {
            return new DoorPosition[size];
        }
    };

    private final int code;

    public DoorPosition(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // Two positions are equal when their codes match, and hashCode returns the code, so equal
        // positions always hash alike.
        return o instanceof DoorPosition && ((DoorPosition) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }
}
