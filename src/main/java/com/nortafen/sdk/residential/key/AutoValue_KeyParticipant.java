/*
 * Holds a key participant of id, name and optional contact email and phone, created immutably
 * through the nested Builder. id and name are required: their setters throw NullPointerException
 * on null, and build() throws IllegalStateException naming whichever was never set.
 */
package com.nortafen.sdk.residential.key;

/** Generated value of KeyParticipant. */
final class AutoValue_KeyParticipant extends KeyParticipant {
    private final String id;
    private final String name;
    private final String contactEmail;
    private final String contactPhone;

    private AutoValue_KeyParticipant(String id, String name, String contactEmail, String contactPhone) {
        this.id = id;
        this.name = name;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
    }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getContactEmail() { return contactEmail; }
    @Override public String getContactPhone() { return contactPhone; }

    static final class Builder extends KeyParticipant.Builder {
        private String id;
        private String name;
        private String contactEmail;
        private String contactPhone;

        @Override public KeyParticipant.Builder setId(String id) { this.id = nonNull(id, "id"); return this; }
        @Override public KeyParticipant.Builder setName(String name) { this.name = nonNull(name, "name"); return this; }
        /**
         * Contact details are optional; passing null clears an earlier value and leaving them
         * unset keeps them null.
         */
        @Override public KeyParticipant.Builder setContactEmail(String contactEmail) { this.contactEmail = contactEmail; return this; }
        @Override public KeyParticipant.Builder setContactPhone(String contactPhone) { this.contactPhone = contactPhone; return this; }

        @Override
        public KeyParticipant build() {
            // E.g. a Builder given only a name yields "Missing required properties: id"; given
            // neither, it lists " id name".
            String missing = "" + (id == null ? " id" : "") + (name == null ? " name" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // contactEmail and contactPhone are both strings, so their order here must follow the
            // constructor's.
            return new AutoValue_KeyParticipant(id, name, contactEmail, contactPhone);
        }
    }

    static <T> T nonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Null " + name);
        }
        return value;
    }
}
