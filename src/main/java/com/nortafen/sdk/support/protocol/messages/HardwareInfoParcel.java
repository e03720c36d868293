/*
 * Lets a hardware snapshot cross Android Parcel boundaries: writeToParcel flattens the fields in a
 * fixed order, and CREATOR rebuilds a new instance by reading them back in that same order.
 */
package com.nortafen.sdk.support.protocol.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortafen.sdk.residential.key.LockStatus.LockState;
import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.MainPowerStatus;

import java.util.UUID;

final class HardwareInfoParcel extends AbstractHardwareInfo {

    public static final Parcelable.Creator<HardwareInfoParcel> CREATOR = new Parcelable.Creator<HardwareInfoParcel>() {
        @Override
        public HardwareInfoParcel createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so these reads follow the exact write order
            // in writeToParcel; moving any argument would shift every later read. Enums travel as
            // their names and come back through valueOf, which throws on a name the current enum
            // does not have.
            return new HardwareInfoParcel(
                    (UUID) source.readSerializable(),
                    source.readString(),
                    LockState.valueOf(source.readString()),
                    (source.readInt() == 0) ? source.readInt() : null,
                    source.readInt(),
                    BatteryChargeStatus.valueOf(source.readString()),
                    MainPowerStatus.valueOf(source.readString()),
                    source.readParcelable(HardwareInfo.class.getClassLoader())
            );
        }

        @Override
        public HardwareInfoParcel[] newArray(int size) {
            return new HardwareInfoParcel[size];
        }
    };

    HardwareInfoParcel(UUID lockId, String deviceVersion, LockState lockState, Integer sequenceNumber, int batteryLevel, BatteryChargeStatus batteryChargeStatus, MainPowerStatus mainPowerStatus, DoorPosition doorPosition) {
        super(lockId, deviceVersion, lockState, sequenceNumber, batteryLevel, batteryChargeStatus, mainPowerStatus, doorPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(getLockId());
        dest.writeString(getDeviceVersion());
        dest.writeString(getLockState().name());
        // Writes a presence flag ahead of the optional sequence number: 0 means a value follows, 1
        // means null and nothing follows, which is the test the reader makes before its second
        // readInt.
        dest.writeInt(getSequenceNumber() == null ? 1:0);
        if (getSequenceNumber() != null) {
            dest.writeInt(getSequenceNumber());
        }
        dest.writeInt(getBatteryLevel());
        dest.writeString(getBatteryChargeStatus().name());
        dest.writeString(getMainPowerStatus().name());
        dest.writeParcelable(getDoorPosition(), flags);
    }
}
