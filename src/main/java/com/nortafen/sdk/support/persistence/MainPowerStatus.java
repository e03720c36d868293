package com.nortafen.sdk.support.persistence;

/**
 * Represents the main power availability of a lock.
 */
public enum MainPowerStatus {

    /** The power status of the lock is not available/ known. **/
    Unknown(0),

    /** The lock main power is available. **/
    Available(1),

    /** the lock main power is disconnected. **/
    Disconnected(2);

    private final int rawValue;

    MainPowerStatus(final int rawValue) {
        this.rawValue = rawValue;
    }

    public static final Companion companion = new Companion();

    public static final class Companion {

        /**
         * Maps a stored raw value back to a status. Any value other than 0, 1 or 2 falls back to
         * Unknown, so this never returns null.
         */
        public MainPowerStatus fromRawValue(final int rawValue) {
            if (rawValue == Unknown.rawValue) {
                return Unknown;
            } else if (rawValue == Available.rawValue) {
                return Available;
            } else if (rawValue == Disconnected.rawValue) {
                return Disconnected;
            } else {
                return Unknown;
            }
        }

        private Companion() {
        }
    }
}
