package com.nortafen.sdk.support.bluetooth.exception;

/**
 * The GATT server could not be opened or could not register its services.
 */
public class GattServerUnavailableException extends GattServerException {
}
