package com.nortafen.sdk.common;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * <p>Add a delay between retries. The retry limit is given by the caller, and the delay will
 * double on each retry.</p>
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private int retryCount;
    private int delayMillis;

    public RetryWithDelay(final int retries, final int delayMillis) {
        maxRetries = retries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                Observable delay = Observable.timer((long) delayMillis,
                        TimeUnit.MILLISECONDS);

                delayMillis *= 2;

                return delay;
            }
            return Observable.error(throwable);
        });
    }
}
