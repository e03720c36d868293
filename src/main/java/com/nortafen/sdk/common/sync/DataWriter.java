/*
 * Writes one value, and the Completable reports when the write has finished.
 */
package com.nortafen.sdk.common.sync;

import io.reactivex.Completable;

public interface DataWriter<T> {
    Completable write(T data);
}
