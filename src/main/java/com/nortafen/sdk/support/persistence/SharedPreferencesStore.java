/*
 * Implements KeyValueStore over SharedPreferences string entries, where a missing key reads as
 * null.
 */
package com.nortafen.sdk.support.persistence;

import android.content.SharedPreferences;

public class SharedPreferencesStore implements KeyValueStore {
    private final SharedPreferences preferences;

    public SharedPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        // Written with apply, so get sees the value at once while it is saved asynchronously; a
        // null value removes the key.
        preferences.edit().putString(key, value).apply();
    }
}
