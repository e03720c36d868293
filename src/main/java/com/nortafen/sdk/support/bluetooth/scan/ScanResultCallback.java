package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;

/**
 * Handles the discovery of new peripherals.
 */
public class ScanResultCallback extends ScanCallback {

    /**
     * Guarded by this object's lock. Every method that reads or writes it is synchronized.
     */
    private BluetoothScanCallback listener;


    /**
     * Registers an object to be notified of scan results.
     *
     * Only one listener may be registered by this object at a time.
     *
     * @param listener The listener to register, or {@code null} to clear the
     *                 listener.
     */
    public synchronized void setListener(BluetoothScanCallback listener) {
        this.listener = listener;
    }


    /**
     * This only logs. The registered listener is not told that the scan failed.
     */
    @Override
    public synchronized void onScanFailed(int errorCode) {

        // Any code not listed below is logged as "Unknown error".
        String errorMessage;
        switch (errorCode) {
            case SCAN_FAILED_ALREADY_STARTED:
                errorMessage = "Already started";
                break;
            case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                errorMessage = "Registration failed";
                break;
            case SCAN_FAILED_FEATURE_UNSUPPORTED:
                errorMessage = "Feature unsupported";
                break;
            case SCAN_FAILED_INTERNAL_ERROR:
                errorMessage = "Internal error";
                break;
            default:
                errorMessage = "Unknown error";
                break;
        }

        Unilog.error(String.format("Scan Failed: %s", errorMessage));
    }


	/**
	 * Forwards a discovered BLE peripheral to the registered listener.
	 */
	@Override
	public synchronized void onScanResult(int callbackType, ScanResult result) {

		Unilog.debug(LogTags.BLUETOOTH_STATE, "Discovered peripheral");
        // Results that arrive while no listener is set are logged and dropped.
        if(listener != null) {
            listener.onScanResult(result);
        }
	}

}
