package com.nortafen.smartreader.ui.lifecycle;

import io.reactivex.p;

/**
 * Extends LoadingListener, so a single object both wraps a stream and receives loading-state
 * changes.
 */
public interface RetryTransformer extends LoadingListener {
    <T> p<T> retry(p<T> observable, int maxTries, boolean showLoading);
}
