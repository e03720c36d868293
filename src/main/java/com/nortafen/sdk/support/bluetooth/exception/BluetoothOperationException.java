package com.nortafen.sdk.support.bluetooth.exception;

/**
 * A Bluetooth operation could not be carried out.
 */
public class BluetoothOperationException extends Exception {
}
