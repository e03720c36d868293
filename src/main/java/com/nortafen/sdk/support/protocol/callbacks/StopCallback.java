package com.nortafen.sdk.support.protocol.callbacks;

/**
 * Void-typed listener, so the argument passed to onResult can only be null.
 */
public interface StopCallback extends BaseCallback<Void> {
}
