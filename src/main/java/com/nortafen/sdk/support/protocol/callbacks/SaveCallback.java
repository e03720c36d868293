/*
 * Void-typed listener, so onResult is called with a null argument and no payload.
 */
package com.nortafen.sdk.support.protocol.callbacks;

public interface SaveCallback extends BaseCallback<Void> {
}
