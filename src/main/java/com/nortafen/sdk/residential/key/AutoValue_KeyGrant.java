/*
 * Holds a key grant of optional id, required role and status, and an optional AccessSchedule,
 * created through the nested Builder. Its build step is the package-private buildUnchecked, which
 * checks only that role and status were set before calling the private constructor.
 */
package com.nortafen.sdk.residential.key;

/** Generated value of KeyGrant. */
final class AutoValue_KeyGrant extends KeyGrant {
    private final String id;
    private final Key2.KeyRole role;
    private final Key2.KeyStatus status;
    private final AccessSchedule schedule;

    private AutoValue_KeyGrant(String id, Key2.KeyRole role, Key2.KeyStatus status, AccessSchedule schedule) {
        this.id = id;
        this.role = role;
        this.status = status;
        this.schedule = schedule;
    }

    @Override public String getId() { return id; }
    @Override public Key2.KeyRole getRole() { return role; }
    @Override public Key2.KeyStatus getStatus() { return status; }
    @Override public AccessSchedule getSchedule() { return schedule; }

    static final class Builder extends KeyGrant.Builder {
        private String id;
        private Key2.KeyRole role;
        private Key2.KeyStatus status;
        private AccessSchedule schedule;

        @Override public KeyGrant.Builder setId(String id) { this.id = id; return this; }
        /**
         * role and status reject null when set, so buildUnchecked can find them missing only when
         * their setter was never called.
         */
        @Override public KeyGrant.Builder setRole(Key2.KeyRole role) { this.role = nonNull(role, "role"); return this; }
        @Override public KeyGrant.Builder setStatus(Key2.KeyStatus status) { this.status = nonNull(status, "status"); return this; }
        /**
         * schedule accepts null, and a grant built without one returns null from getSchedule.
         */
        @Override public KeyGrant.Builder setSchedule(AccessSchedule schedule) { this.schedule = schedule; return this; }

        @Override
        KeyGrant buildUnchecked() {
            // E.g. with only role set, missing is " status" and the exception reads "Missing
            // required properties: status".
            String missing = "" + (role == null ? " role" : "") + (status == null ? " status" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_KeyGrant(id, role, status, schedule);
        }
    }

    static <T> T nonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Null " + name);
        }
        return value;
    }
}
