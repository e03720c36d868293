/*
 * Void-typed listener, so the argument passed to onResult can only be null.
 */
package com.nortafen.sdk.support.protocol.callbacks;

public interface RemoveCallback extends BaseCallback<Void> {
}
