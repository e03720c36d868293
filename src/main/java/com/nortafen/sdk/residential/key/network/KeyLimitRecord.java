package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.residential.auth.PersonName;

/** A user (grantor or grantee of a permission); username and profile may be null. */
public abstract class KeyLimitRecord {

    public abstract String getId();

    public abstract String getUsername();

    public abstract PersonName getProfile();

    /** First and last name from the profile, else the username. */
    public String getName() {
        PersonName profile = getProfile();
        return profile == null ? getUsername() : profile.getFirstName() + " " + profile.getLastName();
    }

    /** The username is the e-mail address the account signed up with; the list carries no phone. */
    public Contact getContact() {
        return new Contact(getUsername(), null);
    }

    public static final class Contact {
        private final String email;
        private final String phone;

        Contact(String email, String phone) {
            this.email = email;
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }

    @SuppressWarnings("unchecked")
    public static JsonAdapter<KeyLimitRecord> jsonAdapter(Moshi moshi) {
        return new UserImpl.UserAdapter(moshi);
    }
}
