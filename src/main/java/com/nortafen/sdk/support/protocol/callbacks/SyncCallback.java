package com.nortafen.sdk.support.protocol.callbacks;

/**
 * Void-typed listener whose onResult argument carries no data, since a Void value can only be
 * null.
 */
public interface SyncCallback extends BaseCallback<Void> {
}
