/*
 * Contract for running a RequestSpec and delivering its result, typed as the given class, as a
 * Maybe.
 */
package com.nortafen.sdk.commercial.network;

import io.reactivex.Maybe;

public interface RequestService {
    <T> Maybe<T> request(RequestSpec spec, Class<? extends T> type);
}
