package com.nortafen.sdk.support.protocol.callbacks.model;

/**
 * The outcome of a reader operation, delivered to OperationCallback.
 */
public class OperationResult {
}
