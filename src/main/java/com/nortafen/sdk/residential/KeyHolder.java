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

    /** The holder keeps its slot statically, so every instance reads the same loader. */
    public static synchronized KeyHolder getInstance() {
        return new KeyHolder();
    }

    /** Keeps the loader that the key update job refreshes; each KeyListLoader puts itself here. */
    public static synchronized void setKey(KeyListLoader key) {
        slot = new Slot();
        slot.key = key;
    }

    static class Slot {
        private KeyListLoader key;
    }
}
