/*
 * Drives a list screen through a reactive pipeline built in attach(). Resume and view events merge
 * into one trigger stream, each trigger switches to a fresh load through the view's retry(), and
 * each result is shown as items, an empty state or a network error. A second subscriber on the
 * triggers drives the loading indicator until the load stream emits. Subclasses supply source(),
 * layoutCount() and bindItem(), and load errors go to onError(), then the injected handler, then
 * showLoadError().
 */
package com.nortafen.smartreader.ui.bluetoothprompt;

import android.annotation.SuppressLint;

import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.smartreader.ui.events.LifecycleFilter;
import com.nortafen.smartreader.ui.events.LoadingIndicatorTransformer;
import com.nortafen.smartreader.ui.list.FullListView;
import com.nortafen.smartreader.ui.list.ListScreen;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BasePresenter<V extends ListScreen<M>, M, I> implements ViewErrorHandler<V>, PresenterView<V, M, I> {

    private final ViewErrorHandler<Callback> errorHandler;
    protected V view;

    private final boolean retryEnabled;

    public BasePresenter(ViewErrorHandler<Callback> errorHandler, boolean retryEnabled) {
        this.errorHandler = errorHandler;
        this.retryEnabled = retryEnabled;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void attach(final V view) {
        this.view = view;

        // autoConnect(2) holds the triggers back until two subscribers exist: the
        // loading-indicator chain below and the switchMap behind subject, which subscribes only at
        // subject.connect(), so no early trigger misses either one.
        Observable<Boolean> retrySubject = Observable.merge(resumeStream(view), emptyStream(view)).publish().autoConnect(2);
        ConnectableObservable<SyncedData<List<M>>> subject = retrySubject.switchMap(retry -> loadData(view, retry)).publish();
        retrySubject.compose(new LoadingIndicatorTransformer(subject, true))
                .subscribe(new LoadingIndicatorTransformer.LoadingConsumer(view),
                        new LoadingIndicatorTransformer.ErrorConsumer(view),
                        new LoadingIndicatorTransformer.HideLoadingAction(view));
        subject.subscribe(data -> {
            render(view, data);
        }, throwable -> {
            handleLoadError(view, throwable);
        });
        // Must stay last so the render subscriber is in place before the first load result arrives
        // on the published stream.
        subject.connect();
    }

    /**
     * STORE results without items are dropped, and if nothing passes, an empty list marked SOURCE
     * is emitted instead, which renderState shows as the empty state.
     */
    private Observable<SyncedData<List<M>>> loadData(ListScreen<M> view, Boolean retry) throws Exception {
        return view.retry(source(), layoutCount(), retry)
                .filter((SyncedData<List<M>> data) -> hasData(data))
                .defaultIfEmpty(new SyncedData<>(Collections.emptyList(), SyncedDataSourceObservableFactory.From.SOURCE));
    }

    /**
     * Non-STORE data always passes, while STORE data passes only with a non-empty list, so an
     * empty STORE list is dropped.
     */
    private static boolean hasData(SyncedData data) throws Exception {
        return data.getSource() != SyncedDataSourceObservableFactory.From.STORE ||
                data.getData() != null && !((List<?>) data.getData()).isEmpty();
    }

    private void render(ListScreen view, SyncedData<List<M>> data) throws Exception {
        renderState(data, (V) view);
    }

    private void handleLoadError(ListScreen view, Throwable throwable) throws Exception {
        view.setLoading(false);
        // The subclass gets the first chance, and the injected handler is asked only if it
        // declines; showLoadError() runs only when both return false.
        if (!onError((V) view, throwable) && !errorHandler.onError(view, throwable)) {
            view.showLoadError();
        }
    }

    @Override
    public final void bind(M model, I view) {
        bindItem(model, view, this.view);
    }

    /**
     * Returns the stream of synced data for this view.
     */
    protected abstract Observable<SyncedData<List<M>>> source();

    /**
     * The number of layouts we're supporting
     *
     * @return the number of layouts
     */
    protected abstract int layoutCount();

    /**
     * Bind a single list item.
     */
    protected abstract void bindItem(M model, I item, V view);

    @Override
    /**
     * Handle an error in the loading stream
     *
     * @return true if the error was handled, false otherwise
     */
    public boolean onError(V view, Throwable error) {
        return false;
    }

    /**
     * 0 is SOURCE with null data, 1 is a non-empty list, and 2 is any other null or empty list;
     * for example, SOURCE with an empty list gives 2.
     */
    private int resultState(SyncedData<List<M>> result) {
        List<M> data = result.getData();
        if (result.getSource() == SyncedDataSourceObservableFactory.From.SOURCE && data == null) {
            return 0;
        }

        return data == null || data.isEmpty() ? 2 : 1;
    }

    private void renderState(SyncedData<List<M>> result, V view) {
        List<M> data = result.getData();
        switch (resultState(result)) {
            case 0:
                view.showNetworkError();
                break;

            case 1:
                view.setItems(data);
                break;

            case 2:
                view.showEmpty();
                break;
        }
    }

    private Observable<Boolean> emptyStream(FullListView<M> view) {
        return view.events().map(signal -> true);
    }

    /**
     * Each RESUME becomes a trigger carrying retryEnabled, while every event from view.events() in
     * emptyStream carries true.
     */
    private Observable<Boolean> resumeStream(FullListView<M> view) {
        return view.lifecycle()
                .compose(new LifecycleFilter(LifecycleProvider.LifecycleEvent.RESUME))
                .map(signal -> retryEnabled);
    }

    /**
     * A function that sorts the list inside the synced data in place and passes the data on.
     */
    public static class ListSorter<M> implements Function<SyncedData<List<M>>, SyncedData<List<M>>> {

        private final Comparator<M> comparator;

        public ListSorter(Comparator<M> comparator) {
            this.comparator = comparator;
        }

        @Override
        public SyncedData<List<M>> apply(SyncedData<List<M>> syncedData) {
            List<M> value = syncedData.getData();
            if (value != null) {
                Collections.sort(value, comparator);
            }
            return syncedData;
        }
    }
}
