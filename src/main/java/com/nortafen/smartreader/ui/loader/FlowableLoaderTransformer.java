package com.nortafen.smartreader.ui.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.support.logging.Unilog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.LinkedList;
import java.util.Queue;

public class FlowableLoaderTransformer<T> implements ObservableTransformer<T, T> {

  private final Context context;
  private final LoaderStarter loaderStarter;
  private final LoaderStarter.LoaderConfig config;

  public FlowableLoaderTransformer(Context context, LoaderStarter loaderStarter,
                                   LoaderStarter.LoaderConfig config) {
    this.context = context;
    this.loaderStarter = loaderStarter;
    this.config = config;
  }

  @Override
  public ObservableSource<T> apply(final Observable<T> source) {
    // The loader is started from inside this callback, with a new callbacks object holding this
    // call's emitter.
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        loaderStarter.startLoader(config, new FlowableResultCallbacks<>(context, source, emitter));
      }
    });
  }

  private static class FlowableResultCallbacks<T> implements LoaderManager.LoaderCallbacks<Pair<Throwable, T>> {

    private final Context context;
    private final Observable<T> source;
    private final ObservableEmitter<T> emitter;

    FlowableResultCallbacks(Context context, Observable<T> source, ObservableEmitter<T> emitter) {
      this.context = context;
      this.source = source;
      this.emitter = emitter;
    }

    @Override
    public android.support.v4.content.Loader<Pair<Throwable, T>> onCreateLoader(int id, Bundle args) {
      Unilog.verbose("creating loader with Id: " + id);
      return new FlowableResultLoader<>(context, source);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Pair<Throwable, T>> loader, Pair<Throwable, T> result) {
      Unilog.verbose("load finished for loader with Id: " + loader.getId());
      // Same precedence as the other transformer: a non-null error wins, and a null result means
      // completion.
      Throwable error = result.first;
      if (error != null) {
        emitter.onError(error);
        return;
      }

      T data = result.second;
      if (data == null) {
        emitter.onComplete();
      } else {
        emitter.onNext(data);
      }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Pair<Throwable, T>> loader) {}
  }

  // Results that arrive while the loader is not started are queued and handed out on the next start.
  private static class FlowableResultLoader<T> extends ResultLoader<T> {

    private final Queue<T> pendingResults = new LinkedList<>();
    private final Queue<Throwable> pendingErrors = new LinkedList<>();
    private final Observable<T> source;
    private io.reactivex.disposables.Disposable disposable;
    private T data;

    FlowableResultLoader(Context context, Observable<T> source) {
      super(context);
      this.source = source;
    }

    @Override
    protected void onStartLoading() {
      super.onStartLoading();
      log("start loading");

      // A null handle means nothing has subscribed yet, so forceLoad() is called; later passes hand out
      // every queued value.
      if (disposable == null) {
        forceLoad();
      } else {
        while (hasPending()) {
          deliverPending();
        }
      }
    }

    @Override
    protected void onForceLoad() {
      super.onForceLoad();
      log("force loading loader");
      // Work runs on AsyncTask.THREAD_POOL_EXECUTOR; the handle stored in the first callback is
      // what onReset() disposes.
      source.subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
              disposable = d;
            }

            @Override
            public void onNext(T t) {
              log("data received");
              data = t;
              queueOrDeliverResult(t);
            }

            @Override
            public void onError(Throwable e) {
              Unilog.debug(e, "error");
              queueOrDeliverError(e);
            }

            @Override
            public void onComplete() {
              log("Load observable complete");
              // Completion is queued like any result, as null, so it shares the queue with items.
              queueOrDeliverResult(null);
            }
          });
    }

    @Override
    protected void onStopLoading() {
      super.onStopLoading();
      log("stopped loading");
    }

    @Override
    protected void onReset() {
      super.onReset();
      log("resetting loader");
      // Only onReset() disposes the subscription here; onStopLoading() just logs, so the source keeps running while
      // stopped and its output is queued.
      if (disposable != null) {
        disposable.dispose();
      }
    }

    private void log(String message) {
      Unilog.verbose(message + " with Id: " + getId());
    }

    private void deliverPending() {
      // Queued results go out before any queued error, since the source emits nothing after an error.
      if (!pendingResults.isEmpty()) {
        deliverData(pendingResults.remove());
      } else {
        deliverError(pendingErrors.remove());
      }
    }

    private boolean hasPending() {
      return !pendingResults.isEmpty() || !pendingErrors.isEmpty();
    }

    /**
     * When isStarted() returns false the value waits in the queue until a later onStartLoading() call hands it out.
     */
    private void queueOrDeliverResult(T result) {
      if (isStarted()) {
        deliverData(result);
      } else {
        pendingResults.add(result);
      }
    }

    private void queueOrDeliverError(Throwable error) {
      if (isStarted()) {
        deliverError(error);
      } else {
        pendingErrors.add(error);
      }
    }
  }
}
