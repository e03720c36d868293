/*
 * Holds an immutable key of id, grant, grantor, grantee, lock status, credentials, message and
 * name, created through the nested Builder. id, lockStatus and name are required: their setters
 * reject null at once, and build() throws IllegalStateException listing whichever of them were
 * never set. grant, grantor, grantee, credentials and message are optional and may stay null in
 * the built key.
 */
package com.nortafen.sdk.residential.key;

/** Generated value of Key2. */
final class AutoValue_Key2 extends Key2 {
    private final String id;
    private final KeyGrant grant;
    private final KeyParticipant grantor;
    private final KeyParticipant grantee;
    private final LockStatus lockStatus;
    private final KeyCredentials credentials;
    private final String message;
    private final String name;

    private AutoValue_Key2(String id, KeyGrant grant, KeyParticipant grantor, KeyParticipant grantee, LockStatus lockStatus, KeyCredentials credentials, String message, String name) {
        this.id = id;
        this.grant = grant;
        this.grantor = grantor;
        this.grantee = grantee;
        this.lockStatus = lockStatus;
        this.credentials = credentials;
        this.message = message;
        this.name = name;
    }

    @Override public String getId() { return id; }
    @Override public KeyGrant getGrant() { return grant; }
    @Override public KeyParticipant getGrantor() { return grantor; }
    @Override public KeyParticipant getGrantee() { return grantee; }
    @Override public LockStatus getLockStatus() { return lockStatus; }
    @Override public KeyCredentials getCredentials() { return credentials; }
    @Override public String getMessage() { return message; }
    @Override public String getName() { return name; }

    static final class Builder extends Key2.Builder {
        private String id;
        private KeyGrant grant;
        private KeyParticipant grantor;
        private KeyParticipant grantee;
        private LockStatus lockStatus;
        private KeyCredentials credentials;
        private String message;
        private String name;

        /**
         * A required setter called with null throws NullPointerException right away, so build()
         * only catches required setters that were skipped.
         */
        @Override public Key2.Builder setId(String id) { this.id = nonNull(id, "id"); return this; }
        /**
         * Optional setters accept null and overwrite any earlier value, so setGrant(null) clears a
         * grant set before.
         */
        @Override public Key2.Builder setGrant(KeyGrant grant) { this.grant = grant; return this; }
        @Override public Key2.Builder setGrantor(KeyParticipant grantor) { this.grantor = grantor; return this; }
        @Override public Key2.Builder setGrantee(KeyParticipant grantee) { this.grantee = grantee; return this; }
        @Override public Key2.Builder setLockStatus(LockStatus lockStatus) { this.lockStatus = nonNull(lockStatus, "lockStatus"); return this; }
        @Override public Key2.Builder setCredentials(KeyCredentials credentials) { this.credentials = credentials; return this; }
        @Override public Key2.Builder setMessage(String message) { this.message = message; return this; }
        @Override public Key2.Builder setName(String name) { this.name = nonNull(name, "name"); return this; }

        @Override
        public Key2 build() {
            // E.g. a Builder with only id set gives missing " lockStatus name" and the message
            // "Missing required properties: lockStatus name".
            String missing = "" + (id == null ? " id" : "") + (lockStatus == null ? " lockStatus" : "") + (name == null ? " name" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments are passed in the constructor's parameter order; swapping grantor and
            // grantee here would compile, since they share a type, yet mix up the two parties.
            return new AutoValue_Key2(id, grant, grantor, grantee, lockStatus, credentials, message, name);
        }
    }

    /**
     * Throws NullPointerException reading "Null " plus name when value is null, otherwise returns
     * value unchanged.
     */
    static <T> T nonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Null " + name);
        }
        return value;
    }
}
