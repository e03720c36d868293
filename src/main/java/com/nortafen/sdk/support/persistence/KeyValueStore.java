package com.nortafen.sdk.support.persistence;

/**
 * String values under string keys; a missing key reads as null.
 */
public interface KeyValueStore {
    String get(String key);

    void put(String key, String value);
}
