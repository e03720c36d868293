package com.nortafen.sdk.residential;

import com.nortafen.sdk.residential.key.KeyListLoader;

public class KeyHolder {
    private static KeyHolder.Slot slot;

    /**
     * Synchronized on the KeyHolder class, so this read is serialized with any other static
     * synchronized member of the class.
     */
    public static synchronized KeyListLoader getKey() {
        return slot.key;
    }

    static class Slot {
        private KeyListLoader key;
    }
}
