/*
 * Holds a user's id, username and profile as immutable fields behind the KeyLimitRecord getters.
 * Only id is checked for null; username and profile are stored as given, so getName and getContact
 * in the base class may see null.
 */
package com.nortafen.sdk.residential.key.network;

import com.nortafen.sdk.residential.auth.PersonName;

/** Generated value of KeyLimitRecord. */
abstract class $AutoValue_KeyLimitRecord extends KeyLimitRecord {
    private final String id;
    private final String username;
    private final PersonName profile;

    $AutoValue_KeyLimitRecord(String id, String username, PersonName profile) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.username = username;
        this.profile = profile;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public PersonName getProfile() {
        return profile;
    }
}
