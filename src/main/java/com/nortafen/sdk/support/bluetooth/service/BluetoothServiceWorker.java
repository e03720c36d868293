/*
 * Coordinates one advertiser, scanner and GATT server, with every public method synchronized on
 * the instance. initialize opens the GATT server, registers connection callbacks, marks the worker
 * initialized and starts advertising. Scanning and advertising take turns: startScanning stops
 * advertising before it scans, and stopScanning resumes advertising if the worker is initialized.
 * shutdown tears everything down in reverse order. Factory builds a worker from a Context and a
 * ServiceConfiguration, and all parts share one BluetoothContextProvider.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseData;
import android.content.Context;

import com.nortafen.sdk.support.bluetooth.advertise.AdvertiseDataProvider;
import com.nortafen.sdk.support.bluetooth.advertise.Advertiser;
import com.nortafen.sdk.support.bluetooth.advertise.ExtendedAdvertiseDataBuilder;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothCallbackConfig;
import com.nortafen.sdk.support.bluetooth.exception.BluetoothInterruptedException;
import com.nortafen.sdk.support.bluetooth.exception.GattServerException;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.gatt.BluetoothConnectionCallbacks;
import com.nortafen.sdk.support.bluetooth.gatt.BluetoothGattServerCallbacks;
import com.nortafen.sdk.support.bluetooth.gatt.BluetoothGattServiceFactory;
import com.nortafen.sdk.support.bluetooth.gatt.GattServer;
import com.nortafen.sdk.support.bluetooth.hash.BluetoothListUtils;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.scan.ScanResultCallback;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanFilterBuilder;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanner;
import com.nortafen.sdk.support.bluetooth.wrapper.BluetoothContextProvider;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothLeWrapper;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Observable;

/**
 * Background worker that manages Bluetooth advertising, scanning and the GATT server.
 */
public class BluetoothServiceWorker extends Observable {
    /**
     * Guards the lifecycle. startScanning refuses to run while this is false, and initialize and
     * shutdown each act only once per state change.
     */
    private boolean initialized;
    private final Advertiser advertiser;
    private final BluetoothScanner scanner;
    /**
     * Holds the filter list of the scan now running, or null when this worker has no scan running.
     * startScanning compares against it so that it does not restart the scanner for an equal list.
     */
    private List<? extends BluetoothScanFilterBuilder> scanFilterBuilders;
    private final GattServer gattServer;
    private final BluetoothGattServerCallbacks gattServerCallbacks;
    private final long gattServiceRegistrationDelayMs;

    private final ScanResultCallback scanCallback;
    private final ConnectionCallbacks connectionCallbacks;

    /**
     * Set by ConnectionCallbacks on each connect. A disconnect leaves it unchanged.
     */
    private BluetoothDevice lastConnectedDevice;

    public BluetoothServiceWorker(@NotNull Advertiser uniKeyBluetoothAdvertiser,
                                  @NotNull BluetoothScanner uniKeyBluetoothScanner,
                                  @NotNull GattServer uniKeyBluetoothGattServer,
                                  @NotNull BluetoothGattServerCallbacks uniKeyBluetoothGattServerCallbacks,
                                  long gattServiceRegistrationDelayMs) {
        this.scanner = uniKeyBluetoothScanner;
        this.gattServerCallbacks = uniKeyBluetoothGattServerCallbacks;
        this.gattServiceRegistrationDelayMs = gattServiceRegistrationDelayMs;
        this.gattServer = uniKeyBluetoothGattServer;
        this.advertiser = uniKeyBluetoothAdvertiser;

        this.scanCallback = new ScanResultCallback();
        this.connectionCallbacks = new ConnectionCallbacks();
    }

    public synchronized void setScanCallback(BluetoothScanCallback listener) {
        // Replaces the listener inside the single ScanResultCallback, so a scan already running
        // reports to the new listener without a restart.
        scanCallback.setListener(listener);
    }

    public synchronized void startScanning(@NotNull List<? extends BluetoothScanFilterBuilder> filterBuilders)
            throws NotInitializedException, BluetoothInterruptedException {
        if (!initialized) {
            throw new NotInitializedException();
        }
        // Example: two calls with lists that BluetoothListUtils.equals treats as equal do this
        // work once, and the second call returns without side effects. A different list stops
        // advertising, stops the old scan and starts a new scan.
        if (!BluetoothListUtils.equals(filterBuilders, scanFilterBuilders)) {
            advertiser.stopAdvertising();
            scanner.stop();
            scanner.start(filterBuilders, scanCallback);
            // Recorded only after scanner.start returns. If start throws, the old list stays
            // recorded.
            scanFilterBuilders = filterBuilders;
        }
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    public final synchronized GattServer getGattServer() {
        return this.gattServer;
    }

    public synchronized void initialize() throws GattServerException, NotInitializedException,
            InterruptedException, BluetoothInterruptedException {
        // Repeat calls do nothing. If open throws, initialized stays false and advertising does
        // not start, so the call can be retried.
        if (!initialized) {
            gattServer.open(gattServerCallbacks, gattServiceRegistrationDelayMs);
            gattServer.registerConnectionCallbacks(connectionCallbacks);
            // Set before advertising starts. If startAdvertising throws, the worker still counts
            // as initialized and shutdown will clean up.
            initialized = true;
            advertiser.startAdvertising();
        }
    }

    public synchronized void shutdown() {
        // Does nothing if the worker is not initialized. Otherwise it stops scanning and
        // advertising before closing the GATT server.
        if (initialized) {
            scanner.stop();
            scanFilterBuilders = null;
            advertiser.stopAdvertising();
            gattServer.close();
            initialized = false;
        }
    }

    public synchronized void stopScanning() throws BluetoothInterruptedException, InterruptedException, NotInitializedException {
        // Runs even when the worker is not initialized. Clearing the filters makes the next
        // startScanning always start a fresh scan.
        scanner.stop();
        scanFilterBuilders = null;
        if (initialized) {
            advertiser.startAdvertising();
        }
    }

    private final class ConnectionCallbacks implements BluetoothConnectionCallbacks {
        @Override
        public void onConnected(@NotNull BluetoothDevice device) {
            lastConnectedDevice = device;
        }

        @Override
        public void onDisconnected(@NotNull BluetoothDevice device) {

        }
    }

    public static final class Factory {
        private Factory() {}

        /**
         * A slow device selects ExtendedAdvertiseDataBuilder, and the same flag is passed on to
         * GATT service creation.
         */
        public final BluetoothServiceWorker from(@NotNull Context context, @NotNull ServiceConfiguration configuration) {
            BluetoothLeWrapper contextProvider = new BluetoothContextProvider(context);
            BluetoothScanner scanner =
                    new BluetoothScanner(contextProvider, configuration.getScanSettingsBuilder());
            long gattServiceRegistrationDelayMs =
                    configuration.getGattServiceRegistrationDelayMs();
            AdvertiseDataProvider advertiseData = configuration.isSlowDevice()
                    ? new ExtendedAdvertiseDataBuilder(new AdvertiseData.Builder())
                    : new AdvertiseDataProvider(new AdvertiseData.Builder());
            Advertiser advertiser = new Advertiser(
                    contextProvider, advertiseData, configuration.getAdvertiseSettingsBuilder()
            );
            // Each configured UUID becomes a BluetoothGattService through GattServiceCreator.
            List<BluetoothGattService> gattServices = BluetoothGattServiceFactory.createServices(
                    configuration.getGattServiceUUIDs(), configuration.isSlowDevice(),
                    GattServiceCreator.instance
            );
            GattServer gattServer = new GattServer(contextProvider, gattServices);
            BluetoothCallbackConfig config = new BluetoothCallbackConfig(configuration.getProtocolMachineProvider());
            BluetoothGattServerCallbacks gattServerCallbacks =
                    new BluetoothGattServerCallbacks(gattServer, config);
            return new BluetoothServiceWorker(advertiser, scanner, gattServer, gattServerCallbacks, gattServiceRegistrationDelayMs);
        }
    }

    /**
     * The one shared Factory instance, since its constructor is private.
     */
    public static final BluetoothServiceWorker.Factory factory = new BluetoothServiceWorker.Factory();
}
