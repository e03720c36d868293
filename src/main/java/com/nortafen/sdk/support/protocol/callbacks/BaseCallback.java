/*
 * Generic listener: an implementer receives one result of type T through onResult.
 */
package com.nortafen.sdk.support.protocol.callbacks;

public interface BaseCallback<T> {

    void onResult(T result);
}
