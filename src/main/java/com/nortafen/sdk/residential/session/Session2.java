/*
 * Describes a logged-in session as an immutable value, together with the builder that creates it.
 * builder() returns a new SessionImpl.Builder, whose setters can be called in any order. build()
 * then requires id, userId and username. The certificate, shared secret, database key, profile and
 * account are optional, so callers must expect those getters to return null.
 */
package com.nortafen.sdk.residential.session;

import com.nortafen.sdk.residential.auth.AuthenticationResponse;
import com.nortafen.sdk.residential.auth.PersonName;
import com.nortafen.sdk.support.secrets.Certificate;

public abstract class Session2 {
    public abstract Certificate getCertificate();

    public abstract String getId();

    public abstract String getUserId();

    public abstract String getSharedSecret();

    public abstract String getUnencryptedDatabaseKey();

    public abstract PersonName getProfile();

    public abstract AuthenticationResponse.Account getAccount();

    public abstract String getUsername();

    /**
     * Each call returns a fresh builder with every field unset.
     */
    public static SessionBuilder builder() {
        return new SessionImpl.Builder();
    }

    public static abstract class SessionBuilder {
        public abstract SessionBuilder setCertificate(Certificate certificate);

        public abstract SessionBuilder setId(String id);

        public abstract SessionBuilder setUserId(String userId);

        public abstract SessionBuilder setSharedSecret(String sharedSecret);

        public abstract SessionBuilder setUnencryptedDatabaseKey(String unencryptedDatabaseKey);

        public abstract SessionBuilder setUsername(String username);

        public abstract SessionBuilder setProfile(PersonName profile);

        public abstract SessionBuilder setAccount(AuthenticationResponse.Account account);

        public abstract Session2 build();
    }
}
