package com.nortafen.sdk.commercial.network;

import io.reactivex.j;

/**
 * ApiRequester implements this by parsing a successful response body into type.
 */
public interface RequestService {
    <T> j<T> request(RequestSpec spec, Class<? extends T> type);
}
