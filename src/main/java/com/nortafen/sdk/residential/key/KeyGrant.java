/*
 * Immutable grant of a key: its role, its acceptance status, an optional id, and an access
 * schedule that exists exactly when the role is Scheduled.
 */
package com.nortafen.sdk.residential.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class KeyGrant {
    @Nullable
    public abstract String getId();

    @NonNull
    public abstract Key2.KeyRole getRole();

    @NonNull
    public abstract Key2.KeyStatus getStatus();

    @Nullable
    public abstract AccessSchedule getSchedule();

    public static Builder builder() {
        return new AutoValue_KeyGrant.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setStatus(Key2.KeyStatus status);

        public abstract Builder setRole(Key2.KeyRole role);

        public abstract Builder setSchedule(AccessSchedule schedule);

        public abstract Builder setId(String id);

        abstract KeyGrant buildUnchecked();

        /**
         * Builds through the generated buildUnchecked, then requires that a Scheduled role has a
         * schedule and any other role has none, throwing IllegalArgumentException otherwise.
         * KeyListMapper keeps this rule by attaching a schedule only for "TimeLimited", the type
         * RoleParser maps to Scheduled.
         */
        public KeyGrant build() {
            KeyGrant grant = this.buildUnchecked();
            if (grant.getRole() == Key2.KeyRole.Scheduled && grant.getSchedule() == null) {
                throw new IllegalArgumentException("Scheduled keys must have a schedule!");
            }
            if (grant.getRole() != Key2.KeyRole.Scheduled && grant.getSchedule() != null) {
                throw new IllegalArgumentException("Only scheduled keys may have a schedule!");
            }
            return grant;
        }
    }
}
