/*
 * Plain Void-typed listener; the argument passed to onResult can only be null.
 */
package com.nortafen.sdk.support.protocol.callbacks;

public interface VoidCallback extends BaseCallback<Void> {
}
