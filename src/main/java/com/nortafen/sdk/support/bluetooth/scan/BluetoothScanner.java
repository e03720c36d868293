package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.nortafen.sdk.support.bluetooth.exception.BluetoothInterruptedException;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothAdapterWrapper;
import com.nortafen.sdk.support.bluetooth.hardware.BluetoothLeWrapper;
import com.nortafen.sdk.support.bluetooth.hardware.LeScanner;
import com.nortafen.sdk.support.logging.Unilog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Holds the LE scanner and scan callback, so that the same scanner instance
 * is used to start and stop scanning.
 */
public class BluetoothScanner extends Observable {

    /**
     * Non-null only while a scan started here is running. start() relies on it to detect an active
     * scan.
     */
    private LeScanner scanner;
    private BluetoothLeWrapper adapter;
    private ArrayList<ScanFilter> filters;
    private ScanCallback callback;
    private ScanSettings settings;


    /**
     * With null settings the field stays null, and that null is what startScan receives.
     */
    public BluetoothScanner(BluetoothLeWrapper adapter, BluetoothScanSettings settings) {
        if (settings != null) {
            this.settings = settings.build();
        }
        this.adapter = adapter;
    }


    /**
     * Stops this scanner if it's currently scanning.
     */
    public synchronized void stop() {

        Unilog.verbose("Prepare to Stop Scanning");
        stopInternal();
        // The fields are cleared only after stopInternal has used them. A null scanner lets the
        // next start() begin a new scan.
        callback = null;
        filters = null;
        scanner = null;
    }


    /**
     * Starts a scan for this scanner if its not already scanning.
     *
     * @param scanFilters Filters to add to the scanner, to find specific lock configurations.
     * @param scanCallback Callback used for scan results.
     * @throws BluetoothInterruptedException the scanner isn't enabled.
     * @throws NotInitializedException failed to access the Bluetooth Adapter.
     */
    public synchronized void start(List<? extends BluetoothScanFilterBuilder> scanFilters, ScanCallback scanCallback) throws NotInitializedException, BluetoothInterruptedException {

        Unilog.verbose("Prepare to Start Scanning");
        // A second start while scanning ignores the new filters and callback.
        if (scanner != null) {
           Unilog.debug("Scanning Already Started");
        } else {

            BluetoothAdapterWrapper adapterWrapper = adapter.getAdapter();
            if (!adapterWrapper.isEnabled()) {

                Unilog.warn("Couldn't Access Bluetooth Adapter");
                throw new NotInitializedException();

            } else {

                // Filters are built before the scanner is fetched, so a failing builder leaves
                // scanner null.
                filters = new ArrayList<>();
                for (BluetoothScanFilterBuilder scanFilter : scanFilters) {
                    filters.add(scanFilter.build());
                }

                scanner = adapterWrapper.getScanner();

                if (!scanner.isEnabled()) {

                    // Reset so that a later start() tries again instead of treating this as an
                    // active scan.
                    scanner = null;
                    Unilog.debug("Scanner Isn't Enabled");
                    throw new BluetoothInterruptedException();

                } else { //was able to access bluetooth

                    // Assigned only once the scanner is enabled. startInternal does nothing if
                    // scanner, filters or callback is null.
                    callback = scanCallback;
                    startInternal();
                }
            }
        }
    }


    /**
     * Stops any active scan of the held scanner.
     */
    synchronized void stopInternal() {
        if (scanner != null) {
            try {
                Unilog.verbose("Stop Scanning");
                // stopScan identifies the scan by its callback, so it must receive the same
                // instance given to startScan.
                scanner.stopScan(callback);

            } catch (IllegalStateException e){
                Unilog.error(e, "Bluetooth is off, so scanning has already stopped?");
            }
        }
    }


    /**
     * Starts scanning with the held filters, settings and callback.
     */
    synchronized void startInternal() {
        if(scanner == null || filters == null || callback == null) {
            return;
        }

        Unilog.verbose("Start Scanning");
        scanner.startScan(filters, settings, callback);
    }

}
