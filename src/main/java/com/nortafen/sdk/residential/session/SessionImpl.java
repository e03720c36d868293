/*
 * Implements Session2 as an immutable value and supplies the builder that fills it in. Builder
 * collects the eight properties through chained setters and rejects null at once for id, userId
 * and username. build() checks those three before calling the private constructor, so every
 * SessionImpl has them non-null. The other five may be null, which is why equals and hashCode
 * guard them with null checks while comparing the required three directly.
 */
package com.nortafen.sdk.residential.session;

import com.nortafen.sdk.residential.auth.AuthenticationResponse;
import com.nortafen.sdk.residential.auth.PersonName;
import com.nortafen.sdk.support.secrets.Certificate;

final class SessionImpl extends Session2 {
    private final Certificate certificate;
    private final String id;
    private final String userId;
    private final String sharedSecret;
    private final String unencryptedDatabaseKey;
    private final PersonName profile;
    private final AuthenticationResponse.Account account;
    private final String username;

    /**
     * Private, so instances are created only by Builder.build(), which has already checked the
     * required fields.
     */
    private SessionImpl(Certificate certificate, String id, String userId, String sharedSecret,
            String unencryptedDatabaseKey, PersonName profile, AuthenticationResponse.Account account,
            String username) {
        this.certificate = certificate;
        this.id = id;
        this.userId = userId;
        this.sharedSecret = sharedSecret;
        this.unencryptedDatabaseKey = unencryptedDatabaseKey;
        this.profile = profile;
        this.account = account;
        this.username = username;
    }

    @Override
    public Certificate getCertificate() {
        return certificate;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getSharedSecret() {
        return sharedSecret;
    }

    @Override
    public String getUnencryptedDatabaseKey() {
        return unencryptedDatabaseKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Session2) {
            Session2 that = (Session2) o;
            // Optional fields match when both sides are null or when equals holds. id, userId and
            // username are compared directly because build() guarantees they are non-null. Any
            // Session2 with the same getter values is equal.
            return (certificate == null ? that.getCertificate() == null : certificate.equals(that.getCertificate()))
                    && id.equals(that.getId())
                    && userId.equals(that.getUserId())
                    && (sharedSecret == null ? that.getSharedSecret() == null
                            : sharedSecret.equals(that.getSharedSecret()))
                    && (unencryptedDatabaseKey == null ? that.getUnencryptedDatabaseKey() == null
                            : unencryptedDatabaseKey.equals(that.getUnencryptedDatabaseKey()))
                    && (profile == null ? that.getProfile() == null : profile.equals(that.getProfile()))
                    && (account == null ? that.getAccount() == null : account.equals(that.getAccount()))
                    && username.equals(that.getUsername());
        }
        return false;
    }

    @Override
    public PersonName getProfile() {
        return profile;
    }

    @Override
    public AuthenticationResponse.Account getAccount() {
        return account;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // A null optional field contributes 0 to the XOR. For example, a session with no
        // certificate keeps 1000003 ^ 0 = 1000003, which is then multiplied by 1000003 before the
        // hash of id is XORed in.
        h ^= certificate == null ? 0 : certificate.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= sharedSecret == null ? 0 : sharedSecret.hashCode();
        h *= 1000003;
        h ^= unencryptedDatabaseKey == null ? 0 : unencryptedDatabaseKey.hashCode();
        h *= 1000003;
        h ^= profile == null ? 0 : profile.hashCode();
        h *= 1000003;
        h ^= account == null ? 0 : account.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SessionAuthentication{certificate=" + certificate + ", id=" + id + ", userId=" + userId
                + ", sharedSecretForCreatingAuthToken=" + sharedSecret + ", unencryptedDatabaseKey="
                + unencryptedDatabaseKey + ", profile=" + profile + ", account=" + account + ", username="
                + username + "}";
    }

    /**
     * Each setter writes one field and returns this so calls can be chained. Calling a setter
     * again replaces the earlier value.
     */
    static final class Builder extends SessionBuilder {
        private Certificate certificate;
        private String id;
        private String userId;
        private String sharedSecret;
        private String unencryptedDatabaseKey;
        private PersonName profile;
        private AuthenticationResponse.Account account;
        private String username;

        @Override
        public SessionBuilder setCertificate(Certificate certificate) {
            this.certificate = certificate;
            return this;
        }

        @Override
        public SessionBuilder setId(String id) {
            // Required fields fail here on null, so a caller finds out at the setter rather than
            // at build(). build() still checks them in case the setter was never called.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public Session2 build() {
            // Builds up the names of the absent required fields. For example, with only id set,
            // missing becomes " userId username", and the exception reads "Missing required
            // properties: userId username".
            String missing = "";
            if (id == null) {
                missing = missing + " id";
            }
            if (userId == null) {
                missing = missing + " userId";
            }
            if (username == null) {
                missing = missing + " username";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder's fields remain after build(), so a second build() returns an equal
            // session unless a setter has changed something in between.
            return new SessionImpl(certificate, id, userId, sharedSecret, unencryptedDatabaseKey, profile, account,
                    username);
        }

        @Override
        public SessionBuilder setUserId(String userId) {
            // Same immediate null check as in setId; userId is one of the three fields that
            // build() requires.
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public SessionBuilder setSharedSecret(String sharedSecret) {
            // Optional field: null is accepted and stored, and equals and hashCode handle the
            // null.
            this.sharedSecret = sharedSecret;
            return this;
        }

        @Override
        public SessionBuilder setUnencryptedDatabaseKey(String unencryptedDatabaseKey) {
            this.unencryptedDatabaseKey = unencryptedDatabaseKey;
            return this;
        }

        @Override
        public SessionBuilder setUsername(String username) {
            if (username == null) {
                throw new NullPointerException("Null username");
            }
            this.username = username;
            return this;
        }

        @Override
        public SessionBuilder setProfile(PersonName profile) {
            // Profile and account also accept null, which matches the null checks in equals and
            // hashCode.
            this.profile = profile;
            return this;
        }

        @Override
        public SessionBuilder setAccount(AuthenticationResponse.Account account) {
            this.account = account;
            return this;
        }
    }
}
