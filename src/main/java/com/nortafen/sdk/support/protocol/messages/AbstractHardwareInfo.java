/*
 * Holds an immutable snapshot of a lock's reported hardware state: its id, device version, lock
 * state, optional sequence number, battery level, battery charge status, main power status and
 * optional door position. The constructor rejects null for every reference field except
 * sequenceNumber and doorPosition, and the getters hand back the stored values unchanged. equals,
 * hashCode and toString are all built from the same eight fields, so two snapshots holding equal
 * values act as one key in hash-based collections. Subclasses add only how the snapshot is carried
 * elsewhere.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.residential.key.LockStatus.LockState;
import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.MainPowerStatus;

import java.util.UUID;

abstract class AbstractHardwareInfo extends HardwareInfo {

    private final UUID lockId;
    private final String deviceVersion;
    private final LockState lockState;
    private final Integer sequenceNumber;
    private final int batteryLevel;
    private final BatteryChargeStatus batteryChargeStatus;
    private final MainPowerStatus mainPowerStatus;
    private final DoorPosition doorPosition;

    /**
     * Checks run in field order, so the first null among lockId, deviceVersion, lockState,
     * batteryChargeStatus and mainPowerStatus decides the exception message, and a throw leaves no
     * usable object. sequenceNumber and doorPosition are stored as given and may be null, and
     * batteryLevel is taken without any range check.
     */
    AbstractHardwareInfo(UUID lockId, String deviceVersion, LockState lockState, Integer sequenceNumber, int batteryLevel, BatteryChargeStatus batteryChargeStatus, MainPowerStatus mainPowerStatus, DoorPosition doorPosition) {
        if (lockId == null) {
            throw new NullPointerException("Null lockId");
        } else {
            this.lockId = lockId;
            if (deviceVersion == null) {
                throw new NullPointerException("Null deviceVersion");
            } else {
                this.deviceVersion = deviceVersion;
                if (lockState == null) {
                    throw new NullPointerException("Null lockState");
                } else {
                    this.lockState = lockState;
                    this.sequenceNumber = sequenceNumber;
                    this.batteryLevel = batteryLevel;
                    if (batteryChargeStatus == null) {
                        throw new NullPointerException("Null batteryChargeStatus");
                    } else {
                        this.batteryChargeStatus = batteryChargeStatus;
                        if (mainPowerStatus == null) {
                            throw new NullPointerException("Null mainPowerStatus");
                        } else {
                            this.mainPowerStatus = mainPowerStatus;
                            this.doorPosition = doorPosition;
                        }
                    }
                }
            }
        }
    }

    @Override
    public UUID getLockId() {
        return this.lockId;
    }

    @Override
    public String getDeviceVersion() {
        return this.deviceVersion;
    }

    @Override
    public LockState getLockState() {
        return this.lockState;
    }

    @Override
    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    @Override
    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof HardwareInfo) {
            HardwareInfo that = (HardwareInfo)o;
            // Compares against any HardwareInfo through its getters rather than against this class
            // alone, so a different subclass holding the same eight values counts as equal; the
            // two nullable fields match only when both are null or both are equal by value.
            return this.lockId.equals(that.getLockId()) && this.deviceVersion.equals(that.getDeviceVersion()) && this.lockState.equals(that.getLockState()) && (this.sequenceNumber == null ? that.getSequenceNumber() == null : this.sequenceNumber.equals(that.getSequenceNumber())) && this.batteryLevel == that.getBatteryLevel() && this.batteryChargeStatus.equals(that.getBatteryChargeStatus()) && this.mainPowerStatus.equals(that.getMainPowerStatus()) && (this.doorPosition == null ? that.getDoorPosition() == null : this.doorPosition.equals(that.getDoorPosition()));
        } else {
            return false;
        }
    }

    @Override
    public BatteryChargeStatus getBatteryChargeStatus() {
        return this.batteryChargeStatus;
    }

    @Override
    public MainPowerStatus getMainPowerStatus() {
        return this.mainPowerStatus;
    }

    @Override
    public DoorPosition getDoorPosition() {
        return this.doorPosition;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing in
        // that field's hash, with int overflow simply wrapping; h starts at 1, so the first step
        // yields 1000003 before lockId's hash is applied. A null sequenceNumber or doorPosition
        // contributes 0, matching how equals treats those nulls.
        int h = 1;
        h *= 1000003;
        h ^= this.lockId.hashCode();
        h *= 1000003;
        h ^= this.deviceVersion.hashCode();
        h *= 1000003;
        h ^= this.lockState.hashCode();
        h *= 1000003;
        h ^= (this.sequenceNumber == null ? 0 : this.sequenceNumber.hashCode());
        h *= 1000003;
        h ^= this.batteryLevel;
        h *= 1000003;
        h ^= this.batteryChargeStatus.hashCode();
        h *= 1000003;
        h ^= this.mainPowerStatus.hashCode();
        h *= 1000003;
        h ^= (this.doorPosition == null ? 0 : this.doorPosition.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return "HardwareInfo{lockId=" + this.lockId + ", deviceVersion=" + this.deviceVersion + ", lockState=" + this.lockState + ", sequenceNumber=" + this.sequenceNumber + ", batteryLevel=" + this.batteryLevel + ", batteryChargeStatus=" + this.batteryChargeStatus + ", mainPowerStatus=" + this.mainPowerStatus + ", doorPosition=" + this.doorPosition + "}";
    }

}
