/*
 * Immutable snapshot of one lock as shown with a key: its UUID, bolt state, label, battery level,
 * firmware version and online flag. Only the id is required.
 */
package com.nortafen.sdk.residential.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.UUID;

@AutoValue
public abstract class LockStatus {
    /**
     * Inverse of LockState.code: 1, 2, 8, 9 and 10 give their states, and any other value, 0
     * included, gives Unknown, so fromCode(s.code) returns s for every state.
     */
    public static LockState fromCode(int code) {
        switch (code) {
            case 1:
                return LockState.Locked;
            case 2:
                return LockState.Unlocked;
            case 8:
                return LockState.Jammed;
            case 9:
                return LockState.JammedLocked;
            case 10:
                return LockState.JammedUnlocked;
        }
        return LockState.Unknown;
    }

    public static Builder builder() {
        return new AutoValue_LockStatus.Builder();
    }

    @NonNull
    public abstract UUID getId();

    @Nullable
    public abstract LockState getState();

    @Nullable
    public abstract String getLabel();

    @Nullable
    public abstract Integer getBatteryLevel();

    @Nullable
    public abstract String getFirmwareVersion();

    @Nullable
    public abstract Boolean isOnline();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setState(LockState state);
        public abstract Builder setOnline(Boolean state);
        public abstract Builder setLabel(String label);
        public abstract Builder setId(UUID id);
        public abstract Builder setFirmwareVersion(String firmwareVersion);
        public abstract Builder setBatteryLevel(Integer batteryLevel);
        public abstract LockStatus build();
    }

    public enum LockState {
        Unknown(0),
        Locked(1),
        Unlocked(2),
        Jammed(8),
        JammedLocked(9),
        JammedUnlocked(10);

        /**
         * Numeric code matching the cases fromCode reads.
         */
        public final int code;
        LockState(final int code) {
            this.code = code;
        }
    }
}
