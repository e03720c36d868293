/*
 * Reads one value as a Maybe: a value, nothing, or an error.
 */
package com.nortafen.sdk.common.sync;

import io.reactivex.Maybe;

public interface DataSource<T> {
    Maybe<T> get();
}
