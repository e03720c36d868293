/*
 * Contract for wrapping an Observable given a try limit and a loading flag.
 */
package com.nortafen.smartreader.ui.lifecycle;

import io.reactivex.Observable;

public interface RetryTransformer extends LoadingListener {
    <T> Observable<T> retry(Observable<T> observable, int maxTries, boolean showLoading);
}
