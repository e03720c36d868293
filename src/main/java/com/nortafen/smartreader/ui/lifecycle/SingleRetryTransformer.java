package com.nortafen.smartreader.ui.lifecycle;

import io.reactivex.j;

/**
 * Counterpart of RetryTransformer for j streams. Unlike it, this does not extend LoadingListener.
 */
public interface SingleRetryTransformer {
    <T> j<T> retry(j<T> observable, int maxTries, boolean showLoading);
}
