/*
 * Like DataSource, but the read is chosen by a key.
 */
package com.nortafen.sdk.common.sync;

import io.reactivex.Maybe;

public interface ParameterizedDataSource<T, K> {
    Maybe<T> getByKey(K key);
}
