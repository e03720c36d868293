package com.nortafen.sdk.support.protocol.callbacks.model;

/**
 * A reader that has taken a firmware image: its id, its version ("a.b.c") and its name.
 */
public class DeviceInfo {
    private final String id;
    private final String version;
    private final String name;

    public DeviceInfo(String id, String version, String name) {
        this.id = id;
        this.version = version;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }
}
