package com.nortafen.compat;

/**
 * What DeviceCapabilities finds out about this phone; DeviceCompatibilityPresenter routes on it.
 */
public enum Capability {
    COMPLETE,
    UNKNOWN_SERVER,
    UNKNOWN_BLUETOOTH,
    PARTIAL
}
