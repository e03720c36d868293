/*
 * Immutable holder for the certificate and the two secrets a mobile device uses with a lock.
 * KeyListMapper fills it from an accepted Device permission whose grantee is the session's
 * certificate owner.
 */
package com.nortafen.sdk.residential.key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class KeyCredentials {
    /**
     * Id of the permission the credentials came from; the only property that may be null.
     */
    @Nullable
    public abstract String getId();

    @NonNull
    public abstract String getCertificate();

    @NonNull
    public abstract String getSecretForMobileDevice();

    @NonNull
    public abstract String getSecretForHardware();

    public static Builder builder() {
        return new AutoValue_KeyCredentials.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setCertificate(String certificate);

        public abstract Builder setSecretForMobileDevice(String secret);

        public abstract Builder setSecretForHardware(String secret);

        public abstract KeyCredentials build();
    }
}
