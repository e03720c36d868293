package com.nortafen.sdk.support.bluetooth.exception;

/**
 * The advertiser or scanner is not enabled, or did not start.
 */
public class BluetoothInterruptedException extends Exception {
}
