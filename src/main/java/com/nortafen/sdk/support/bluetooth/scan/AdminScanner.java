package com.nortafen.sdk.support.bluetooth.scan;

import com.nortafen.sdk.support.bluetooth.gatt.GattServer;

/**
 * Connects to any reader the admin filter finds.
 */
public class AdminScanner extends DefaultScanner {
    public AdminScanner(GattServer gattServer) {
        super(gattServer);
    }
}
