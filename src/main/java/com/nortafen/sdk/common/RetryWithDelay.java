package com.nortafen.sdk.common;

import io.reactivex.functions.Function;
import io.reactivex.p;

import java.util.concurrent.TimeUnit;

/**
 * <p>Add a delay between retries. The retry limit is given by the caller, and the delay will
 * double on each retry.</p>
 */
public class RetryWithDelay implements Function<p<? extends Throwable>, p<?>> {

    private final int maxRetries;
    private int retryCount;
    private int delayMillis;

    public RetryWithDelay(final int retries, final int delayMillis) {
        maxRetries = retries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public p<?> apply(p<? extends Throwable> attempts) {
        return attempts.b(throwable -> {
            if (++retryCount < maxRetries) {
                p delay = p.a((long) delayMillis,
                        TimeUnit.MILLISECONDS);

                delayMillis *= 2;

                return delay;
            }
            return p.b(throwable);
        });
    }
}
