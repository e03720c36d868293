/*
 * Runs each incoming intent on the service's background thread and turns its action into calls on
 * one lazily created protocol worker. onHandleIntent drops intents without an action and reads the
 * configuration that BluetoothServiceController keeps in a static field. If no configuration is
 * set, the service finishes. The three scanners are created only once the worker reports itself
 * initialized, so they first exist on an intent handled after START_ADVERTISING has run
 * initialize. Scan actions pick one scanner as the worker's callback, then start scanning with
 * filters built for the request.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.sdk.support.bluetooth.exception.BluetoothInterruptedException;
import com.nortafen.sdk.support.bluetooth.exception.BluetoothOperationException;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.gatt.GattServer;
import com.nortafen.sdk.support.bluetooth.hash.ScanFilterBuilderFactory;
import com.nortafen.sdk.support.bluetooth.scan.AdminScanFilter;
import com.nortafen.sdk.support.bluetooth.scan.AdminScanner;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanFilterBuilder;
import com.nortafen.sdk.support.bluetooth.scan.DefaultScanner;
import com.nortafen.sdk.support.bluetooth.scan.LockScanner;
import com.nortafen.sdk.support.bluetooth.scan.UuidFilterPrimary;
import com.nortafen.sdk.support.bluetooth.scan.UuidFilterSecondary;
import com.nortafen.sdk.support.logging.Unilog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BluetoothService extends BackgroundIntentService {

    /**
     * Static, so every service instance draws ScanFilter builders from one factory; each filter
     * gets a fresh builder from it.
     */
    private static ScanFilterBuilderFactory filterFactory = new ScanFilterBuilderFactory();
    protected BluetoothServiceWorker protocolMachine;
    private LockScanner lockScanner;
    private DefaultScanner defaultScanner;
    private AdminScanner adminScanner;

    public BluetoothService() {
        super("UniKeyBluetoothService");
    }


    /**
     * Builds the worker only on the first call; later calls return the same worker even when
     * passed a different configuration.
     */
    private BluetoothServiceWorker ensureMachine(ServiceConfiguration config) {
        if (protocolMachine == null) {
            protocolMachine = BluetoothServiceWorker.factory.from(this, config);
        }
        return protocolMachine;
    }


    /**
     * Gives two filters on the same lock UUID, one for each manufacturer-data layout, so an
     * advertisement in either layout can match; a null UUID yields filters with no manufacturer
     * data set.
     */
    private List<BluetoothScanFilterBuilder> buildScanFilters(UUID lockUuid) {
        List<BluetoothScanFilterBuilder> filters = new ArrayList<>();
        filters.add(new UuidFilterPrimary(lockUuid, filterFactory.createBuilder()));
        filters.add(new UuidFilterSecondary(lockUuid, filterFactory.createBuilder()));
        return filters;
    }


    /**
     * The request's wait flag alone picks the callback: true selects lockScanner, false selects
     * defaultScanner.
     */
    private void applyScanMode(LockRequest request) {
        // set the scanner callback
        if (request.isWaitingForNewData()) {
            protocolMachine.setScanCallback(lockScanner);
        } else {
            protocolMachine.setScanCallback(defaultScanner);
        }
    }


    /**
     * Dispatches an intent action to the protocol machine.
     */
    private void handleAction(String command, ServiceConfiguration config, Bundle extras) throws BluetoothOperationException, NotInitializedException, InterruptedException, BluetoothInterruptedException {
        switch (command) {

            // initialize runs before startForeground, which promotes the service under a fixed id
            // using the configuration's persistent notification.
            case "com.nortafen.support.bluetooth.service.action.START_ADVERTISING":
                protocolMachine.initialize();
                int NOTIFY_ID = 7367918;
                startForeground(NOTIFY_ID, config.getPersistentNotification());
                break;

            case "com.nortafen.support.bluetooth.service.action.STOP_ADVERTISING":
                protocolMachine.shutdown();
                break;

            // Installs adminScanner as the callback before starting, and scans with a single admin
            // filter instead of UUID filters.
            case "com.nortafen.support.bluetooth.service.action.START_ADMIN_SCAN":
                protocolMachine.setScanCallback(adminScanner);
                protocolMachine.startScanning(buildAdminFilters());
                break;

            case "com.nortafen.support.bluetooth.service.action.START_SCAN":
                // scan for new data if requested; otherwise scan in default mode
                LockRequest request = LockRequest.fromBundle(extras);
                // The callback is set before scanning starts, so the first results already reach
                // the chosen scanner.
                applyScanMode(request);

                UUID lockUuid = request.getLockUuid();
                protocolMachine.startScanning(buildScanFilters(lockUuid));

                break;

            case "com.nortafen.support.bluetooth.service.action.STOP_SCAN":
                protocolMachine.stopScanning();
                break;

            case "com.nortafen.support.bluetooth.service.ACTION_QUERY_SERVICES":
                broadcastServices();
                break;

            default:
                Unilog.info("Unhandled intent action: "+ command);
        }
    }


    /**
     * Converts in list order, so index i of the array matches index i of the list; an empty list
     * gives an empty array.
     */
    private String[] toStrings(List<UUID> list) {
        String[] strings = new String[list.size()];
        for(int i = 0; i < list.size(); ++i) {
            strings[i] = list.get(i).toString();
        }
        return strings;
    }


    private void broadcastServices() {

        List<UUID> list = protocolMachine.getGattServer().getServerServiceUUIDs();
        Intent intent = new Intent("com.nortafen.support.bluetooth.service.BROADCAST_ACTION_QUERY_SERVICES");
        intent.putExtra("com.nortafen.support.bluetooth.service.EXTRA_UUIDS", toStrings(list));
        // LocalBroadcastManager delivers the intent only to receivers registered in this app
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private List<BluetoothScanFilterBuilder> buildAdminFilters() {
        List<BluetoothScanFilterBuilder> filters = new ArrayList<>();
        filters.add(new AdminScanFilter(filterFactory.createBuilder()));
        return filters;
    }


    /**
     * Check if an intent is usable.
     *
     * @return true if the intent is present and has an action.
     */
    private boolean hasAction(Intent intent) {
        return intent != null && intent.getAction() != null;
    }


    /**
     * Each scanner is built once and then reused; all three share the GATT server the worker held
     * when they were created.
     */
    private void initScanners() {
        GattServer gattServer = protocolMachine.getGattServer();
        if (lockScanner == null) {
            lockScanner = new LockScanner(gattServer);
        }
        if (defaultScanner == null) {
            defaultScanner = new DefaultScanner(gattServer);
        }
        if (adminScanner == null) {
            adminScanner = new AdminScanner(gattServer);
        }
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        if (!hasAction(intent)) {
            return;
        }

        ServiceConfiguration config = BluetoothServiceController.getConfiguration();
        if (config == null) {
            // Without a configuration no worker can be built, so the service finishes and the
            // intent is dropped.
            finish();
            return;
        }

        if (ensureMachine(config).isInitialized()) {
            initScanners();
        }
        try {
            // hasAction has already rejected a null action; requireNonNull only restates that
            // precondition.
            handleAction(Objects.requireNonNull(intent.getAction()), config, intent.getExtras());
        } catch (NotInitializedException | InterruptedException | BluetoothOperationException | BluetoothInterruptedException e) {
            // Failures from any action are logged at debug level and are not rethrown out of
            // onHandleIntent.
            Unilog.debug(e, "error: ");
        }
    }
}
