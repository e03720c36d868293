/*
 * Shows a loading indicator only for loads that take longer than 500 ms. Each upstream item starts
 * a timer, and if the trigger stream has not emitted by then, true goes out on the main thread,
 * followed by false when the trigger next emits. A new upstream item cancels the pending timer or
 * wait through switchMap. The nested consumers and action map the resulting booleans, errors and
 * completion onto a LoadingListener.
 */
package com.nortafen.smartreader.ui.events;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.lifecycle.LoadingListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.TimeUnit;

public class LoadingIndicatorTransformer<T, U> implements ObservableTransformer<T, Boolean> {

    private final ConnectableObservable<U> trigger;
    private final boolean showDuringDelay;

    public LoadingIndicatorTransformer(ConnectableObservable<U> trigger, boolean showDuringDelay) {
        this.trigger = trigger;
        this.showDuringDelay = showDuringDelay;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<T> upstream) {
        return upstream.switchMap(new Function<T, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(T item) throws Exception {
                return delayedLoading();
            }
        });
    }

    /**
     * If the trigger emits within 500 ms, takeUntil completes before true is sent; with
     * showDuringDelay this yields a single false, otherwise nothing. For example, a load ending at
     * 200 ms gives false, while one ending at 800 ms gives true at 500 ms and false at 800 ms.
     */
    private ObservableSource<Boolean> delayedLoading() {
        Observable<Boolean> obs = Observable.just(true)
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(trigger).flatMap(new Function<Boolean, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Boolean value) throws Exception {
                        return emitAfterTrigger(value);
                    }
                });
        if (showDuringDelay) {
            return obs.defaultIfEmpty(false);
        } else {
            return obs;
        }

    }

    private Observable<Boolean> emitAfterTrigger(final Boolean value) {
        // firstElement() subscribes to the trigger only after true is emitted, so it waits for the
        // trigger's next emission and ignores its value.
        return Observable.just(value).concatWith(trigger.firstElement().toObservable().map(new Function<U, Boolean>() {
            @Override
            public Boolean apply(U ignored) throws Exception {
                return false;
            }
        }));
    }

    public static class LoadingConsumer implements Consumer<Boolean> {

        private final LoadingListener view;

        public LoadingConsumer(LoadingListener view) {
            this.view = view;
        }

        @Override
        public void accept(Boolean isVisible) throws Exception {
            view.setLoading(isVisible);
        }
    }

    public static class ErrorConsumer implements Consumer<Throwable> {

        private final LoadingListener view;

        public ErrorConsumer(LoadingListener view) {
            this.view = view;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            // Logs the stream error and hides the indicator so it is not left showing.
            Unilog.debug(throwable, "unhandled error: ");
            view.setLoading(false);
        }
    }

    public static class HideLoadingAction implements Action {

        private final LoadingListener view;

        public HideLoadingAction(LoadingListener view) {
            this.view = view;
        }

        @Override
        public void run() throws Exception {
            view.setLoading(false);
        }
    }
}
