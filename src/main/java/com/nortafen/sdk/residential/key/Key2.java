/*
 * Immutable key record tying one permission to its lock status, grant, both participants, optional
 * device credentials, message and name, built through the AutoValue builder.
 */
package com.nortafen.sdk.residential.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Key2 {
    @NonNull
    public abstract String getId();
    @Nullable
    public abstract KeyGrant getGrant();
    @Nullable
    public abstract KeyParticipant getGrantor();
    @Nullable
    public abstract KeyParticipant getGrantee();
    @NonNull
    public abstract LockStatus getLockStatus();
    /**
     * Null when the user holds no accepted device permission on this lock.
     */
    @Nullable
    public abstract KeyCredentials getCredentials(); // credentials for talking to the device
    @Nullable
    public abstract String getMessage();
    @NonNull
    public abstract String getName();

    public static Builder builder() {
        return new AutoValue_Key2.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);
        public abstract Builder setLockStatus(LockStatus lockStatus);
        public abstract Builder setCredentials(KeyCredentials credentials);
        public abstract Builder setGrant(KeyGrant grant);
        public abstract Builder setGrantor(KeyParticipant grantor);
        public abstract Builder setMessage(String grant);
        public abstract Builder setGrantee(KeyParticipant grantee);
        public abstract Builder setName(String name);
        public abstract Key2 build();
    }

    /**
     * Grant status; AcceptanceParser yields only the first four values, from the server's status
     * strings.
     */
    public enum KeyStatus {
        Accepted,
        Rejected,
        Revoked,
        Pending,
        Unknown
    }

    /**
     * Role of a grant in the SDK's own terms; Scheduled is the only role KeyGrant lets carry an
     * AccessSchedule.
     */
    public enum KeyRole {
        Owner,
        Admin,
        Anytime,
        Guest,
        Scheduled,
        Unknown
    }
}
