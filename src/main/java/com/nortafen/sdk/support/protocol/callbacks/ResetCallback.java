/*
 * Void-typed listener whose onResult argument carries no data, since a Void value can only be
 * null.
 */
package com.nortafen.sdk.support.protocol.callbacks;

public interface ResetCallback extends BaseCallback<Void> {
}
