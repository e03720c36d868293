/*
 * Immutable identity and contact details for one side of a key, grantor or grantee. The id and
 * name are required, while the email and phone may be null.
 */
package com.nortafen.sdk.residential.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class KeyParticipant {
    @NonNull
    public abstract String getId();

    @NonNull
    public abstract String getName();

    @Nullable
    public abstract String getContactEmail();

    @Nullable
    public abstract String getContactPhone();

    public static Builder builder() {
        return new AutoValue_KeyParticipant.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setName(String name);

        public abstract Builder setContactEmail(String contactEmail);

        public abstract Builder setContactPhone(String contactPhone);

        public abstract KeyParticipant build();
    }
}
