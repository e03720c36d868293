package com.nortafen.smartreader.ui.lifecycle;

import io.reactivex.Maybe;

/**
 * Counterpart of RetryTransformer for Maybe streams. Unlike it, this does not extend LoadingListener.
 */
public interface SingleRetryTransformer {
    <T> Maybe<T> retry(Maybe<T> observable, int maxTries, boolean showLoading);
}
