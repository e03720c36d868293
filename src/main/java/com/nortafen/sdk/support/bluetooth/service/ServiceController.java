package com.nortafen.sdk.support.bluetooth.service;

import java.util.UUID;

/**
 * Drives the Bluetooth service. start and stop run the GATT server and advertising; connect scans
 * for one reader and connects to it, disconnect ends the scan.
 */
public interface ServiceController {
    void startAdvertising();

    void startScan(UUID uuid);

    void stopAdvertising();

    void stopScan();

    default void start() {
        startAdvertising();
    }

    default void stop() {
        stopAdvertising();
    }

    default void connect(UUID uuid) {
        startScan(uuid);
    }

    default void disconnect() {
        stopScan();
    }
}
