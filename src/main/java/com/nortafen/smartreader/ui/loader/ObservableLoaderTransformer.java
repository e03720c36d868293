/*
 * Runs a Maybe inside an Android support Loader. Each subscription to the transformed Maybe asks
 * LoaderStarter to init or restart the configured loader. The callbacks create a loader that
 * subscribes to the source on AsyncTask.THREAD_POOL_EXECUTOR and gets results on the main thread.
 * Results travel as (error, value) pairs, and onLoadFinished turns them back into onError,
 * onSuccess or onComplete on the emitter.
 */
package com.nortafen.smartreader.ui.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.nortafen.sdk.common.Pair;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

public class ObservableLoaderTransformer<T> implements MaybeTransformer<T, T> {

  private final Context context;
  private final LoaderStarter loaderStarter;
  private final LoaderStarter.LoaderConfig config;

  public ObservableLoaderTransformer(Context context, LoaderStarter loaderStarter,
      LoaderStarter.LoaderConfig config) {
    this.context = context;
    this.loaderStarter = loaderStarter;
    this.config = config;
  }

  @Override
  public MaybeSource<T> apply(final Maybe<T> source) {
    return Maybe.create(new MaybeOnSubscribe<T>() {
      @Override
      public void subscribe(MaybeEmitter<T> emitter) throws Exception {
        // Each subscription makes new callbacks around its own emitter; with initLoader and an
        // existing loader of the same id, that loader and its original source are reused.
        loaderStarter.startLoader(config, new ObservableResultCallbacks<>(source, emitter, context));
      }
    });
  }

  private static class ObservableResultCallbacks<T> implements LoaderManager.LoaderCallbacks<Pair<Throwable, T>> {

    private final Maybe<T> source;
    private final MaybeEmitter<T> emitter;
    private final Context context;

    ObservableResultCallbacks(Maybe<T> source, MaybeEmitter<T> emitter, Context context) {
      this.source = source;
      this.emitter = emitter;
      this.context = context;
    }

    @Override
    public android.support.v4.content.Loader<Pair<Throwable, T>> onCreateLoader(int id, Bundle args) {
      return new ObservableResultLoader<>(context, source);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Pair<Throwable, T>> loader, Pair<Throwable, T> result) {
      Throwable error = result.first;
      // The error is checked first, so a pair carrying an error never reaches onSuccess.
      if (error != null) {
        emitter.onError(error);
        return;
      }

      T data = result.second;
      // The (null, null) pair sent from onComplete lands here and ends the Maybe empty.
      if (data == null) {
        emitter.onComplete();
      } else {
        emitter.onSuccess(data);
      }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Pair<Throwable, T>> loader) {}
  }

  /**
   * Ties the source subscription to the loader lifecycle: a start subscribes if needed, and a stop
   * or reset disposes.
   */
  private static class ObservableResultLoader<T> extends ResultLoader<T> {

    private final Maybe<T> source;
    private io.reactivex.disposables.Disposable disposable;

    ObservableResultLoader(Context context, Maybe<T> source) {
      super(context);
      this.source = source;
    }

    @Override
    protected void onStartLoading() {
      super.onStartLoading();
      // disposable stays null until a subscription hands over its handle, so the first pass always
      // calls forceLoad(); a load that onStopLoading() disposed is started again.
      if (disposable == null || disposable.isDisposed()) {
        forceLoad();
      }
    }

    @Override
    protected void onStopLoading() {
      super.onStopLoading();
      // Relies on onForceLoad having already stored a handle; disposing here makes the next
      // onStartLoading subscribe again.
      disposable.dispose();
    }

    @Override
    protected void onReset() {
      super.onReset();
      // A reset can come before any load, when no handle exists yet.
      if (disposable != null) {
        disposable.dispose();
      }
    }

    @Override
    protected void onForceLoad() {
      super.onForceLoad();
      // Work runs on AsyncTask.THREAD_POOL_EXECUTOR; the first callback stores the handle that
      // onStopLoading() and onReset() later dispose.
      source.subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new MaybeObserver<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
              ObservableResultLoader.this.disposable = d;
            }

            @Override
            public void onSuccess(T t) {
              // deliverData wraps the value as (null, t).
              deliverData(t);
            }

            @Override
            public void onError(Throwable e) {
              deliverError(e);
            }

            @Override
            public void onComplete() {
              // Sends (null, null), the completion marker, through deliverResult directly.
              ObservableResultLoader.this.deliverResult(new Pair<Throwable, T>(null, null));
            }
          });
    }
  }
}
