package com.nortafen.sdk.support.bluetooth.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.nortafen.sdk.support.bluetooth.hash.IntentFactory;

import java.util.UUID;

public class BluetoothServiceController implements ServiceController {

    private final Context context;
    private static IntentFactory intentFactory = new IntentFactory();
    /**
     * Static, so each new controller replaces the configuration that every service instance reads.
     */
    private static ServiceConfiguration configuration;

    BluetoothServiceController(Context context, ServiceConfiguration configuration) {
        this.context = context;
        BluetoothServiceController.configuration = configuration;
    }


    private Intent createIntent(Context context) {
        return intentFactory.create(context, BluetoothService.class);
    }


    /**
     * BluetoothService reads this on each intent. It stays null until a controller is constructed,
     * and the service finishes while it is null.
     */
    static ServiceConfiguration getConfiguration() {
        return configuration;
    }


    /**
     * Starts the Bluetooth service in the foreground and begins advertising.
     *
     * If you use this method, you also need to use stopAdvertising.
     *
     * @see BluetoothServiceController#stopAdvertising
     */
    @Override
    public void startAdvertising() {
        Intent intent = createIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.START_ADVERTISING");
        // A service started this way must call startForeground promptly. The START_ADVERTISING
        // handler does so after initialize.
        ContextCompat.startForegroundService(context, intent);
    }



    /**
     * Starts looking for a bluetooth advertisement with the
     * specified lock UUID.
     *
     * @param uuid The uuid of a lock to connect to.
     */
    @Override
    public void startScan(UUID uuid) {
        startScanOptions(uuid, false);
    }

    /**
     * Starts looking for a lock, optionally waiting for new data.
     *
     * @param uuid the UUID of the lock
     * @param waitForNewData whether the scan should look for new data from the lock.
     */
    public void startScanOptions(UUID uuid, boolean waitForNewData) {
        Intent intent = createIntent(context);
        intent.putExtra("com.nortafen.support.bluetooth.service.key.WAIT_FOR_NEW_DATA", waitForNewData);
        // The UUID is sent in string form, and a null uuid throws here.
        intent.putExtra("com.nortafen.support.bluetooth.service.key.LOCK_UUID", uuid.toString());
        intent.setAction("com.nortafen.support.bluetooth.service.action.START_SCAN");
        // Uses a plain startService, unlike startAdvertising.
        context.startService(intent);
    }



    /**
     * Stops advertising.
     */
    @Override
    public void stopAdvertising() {
        Intent intent = createIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.STOP_ADVERTISING");
        context.startService(intent);
    }


    /**
     * Stops scanning.
     */
    @Override
    public void stopScan() {
        Intent intent = createIntent(context);
        intent.setAction("com.nortafen.support.bluetooth.service.action.STOP_SCAN");
        context.startService(intent);
    }
}
