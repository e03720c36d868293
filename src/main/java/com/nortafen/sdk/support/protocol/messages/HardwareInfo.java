package com.nortafen.sdk.support.protocol.messages;

import android.os.Parcelable;

import com.nortafen.sdk.residential.key.LockStatus.LockState;
import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.MainPowerStatus;

import java.util.UUID;

/**
 * A reader's state as it reported it. Its device version is the firmware it runs.
 */
public abstract class HardwareInfo implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final LockStatusQueryResultFactory FACTORY = new LockStatusQueryResultFactory();

    public abstract UUID getLockId();

    public abstract String getDeviceVersion();

    public abstract LockState getLockState();

    public abstract Integer getSequenceNumber();

    public abstract int getBatteryLevel();

    public abstract BatteryChargeStatus getBatteryChargeStatus();

    public abstract MainPowerStatus getMainPowerStatus();

    public abstract DoorPosition getDoorPosition();

    public String getFirmwareVersion() {
        return getDeviceVersion();
    }

    public static final class Companion {
        private Companion() {
        }

        public HardwareInfo create(UUID lockId, String deviceVersion, LockState lockState, Integer sequenceNumber, int batteryLevel,
                                   BatteryChargeStatus batteryChargeStatus, MainPowerStatus mainPowerStatus, DoorPosition doorPosition) {
            return new HardwareInfoParcel(lockId, deviceVersion, lockState, sequenceNumber, batteryLevel, batteryChargeStatus,
                    mainPowerStatus, doorPosition);
        }
    }

    /**
     * A status query's answer: the firmware it reports is the device version; the counter is the
     * battery level and the flags hold the charge status (low nibble) and main power (high nibble).
     */
    public static final class LockStatusQueryResultFactory {
        private LockStatusQueryResultFactory() {
        }

        public HardwareInfo create(UUID id, String name, LockState state, Integer serial, String firmware, Integer timestamp,
                                   int counter, int flags) {
            return Companion.create(id, firmware != null ? firmware : name, state, serial, counter,
                    BatteryChargeStatus.companion.fromRawValue(flags & 0x0F),
                    MainPowerStatus.companion.fromRawValue((flags >> 4) & 0x0F), null);
        }
    }
}
