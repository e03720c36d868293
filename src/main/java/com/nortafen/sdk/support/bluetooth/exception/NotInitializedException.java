package com.nortafen.sdk.support.bluetooth.exception;

/**
 * The adapter, server or worker is not ready yet.
 */
public class NotInitializedException extends Exception {
}
