package com.nortafen.sdk.support.bluetooth.exception;

/**
 * The GATT server could not be used.
 */
public class GattServerException extends BluetoothOperationException {
}
