package com.nortafen.sdk.support.persistence;

/**
 * Represents the battery charging status of a lock.
 */
public enum BatteryChargeStatus {

    /** The charging status of the lock is unknown. **/
    Unknown(0),

    /** The lock battery is currently charging. **/
    Charging(1),

    /** The lock battery is not charging. **/
    NotCharging(2);

    private final int rawValue;

    BatteryChargeStatus(int rawValue) {
        this.rawValue = rawValue;
    }

    public static final Companion companion = new Companion();
    public static final class Companion {
        /**
         * Maps a stored raw value back to a status. Any value other than 0, 1 or 2 falls back to
         * Unknown, so this never returns null.
         */
        public BatteryChargeStatus fromRawValue(int rawValue) {
            if (rawValue == BatteryChargeStatus.Unknown.rawValue) {
                return Unknown;
            } else if (rawValue == BatteryChargeStatus.Charging.rawValue) {
                return Charging;
            } else if (rawValue == BatteryChargeStatus.NotCharging.rawValue) {
                return NotCharging;
            } else {
                return Unknown;
            }
        }

        private Companion() {}
    }
}
