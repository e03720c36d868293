package com.nortafen.smartreader.ui.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.u;

import com.nortafen.sdk.common.Pair;

import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.l;
import io.reactivex.m;
import io.reactivex.n;
import io.reactivex.o;

public class ObservableLoaderTransformer<T> implements o<T, T> {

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
  public n<T> a(final j<T> source) {
    // The loader is started from inside this callback, with a new callbacks object holding this
    // call's emitter.
    return j.a(new m<T>() {
      @Override
      public void a(k<T> emitter) throws Exception {
        loaderStarter.startLoader(config, new ObservableResultCallbacks<>(source, emitter, context));
      }
    });
  }

  /**
   * Turns the loader's (error, result) pairs into emitter calls and supplies the loader that
   * subscribes to the wrapped source.
   */
  private static class ObservableResultCallbacks<T> implements u.a_2<Pair<Throwable, T>> {

    private final j<T> source;
    private final k<T> emitter;
    private final Context context;

    ObservableResultCallbacks(j<T> source, k<T> emitter, Context context) {
      this.source = source;
      this.emitter = emitter;
      this.context = context;
    }

    @Override
    public android.support.v4.a.c<Pair<Throwable, T>> a(int id, Bundle args) {
      // The loader only keeps source and context here; subscribing to source happens later inside
      // the loader.
      return new ObservableResultLoader<>(context, source);
    }

    @Override
    public void a(android.support.v4.a.c<Pair<Throwable, T>> loader, Pair<Throwable, T> result) {
      // Error is checked first, so a pair carrying both an error and a result ends as an error and
      // drops the result.
      Throwable error = result.first;
      if (error != null) {
        emitter.a(error);
        return;
      }

      T data = result.second;
      // A null result is the completion marker from ResultLoader and is never forwarded as an
      // item.
      if (data == null) {
        emitter.p_();
      } else {
        emitter.a(data);
      }
    }

    @Override
    public void a(android.support.v4.a.c<Pair<Throwable, T>> loader) {}
  }

  /**
   * Subscribes to the source on AsyncTask's thread pool and keeps the subscription handle so it
   * can be disposed later.
   */
  private static class ObservableResultLoader<T> extends ResultLoader<T> {

    private final j<T> source;
    private io.reactivex.b.b disposable;

    ObservableResultLoader(Context context, j<T> source) {
      super(context);
      this.source = source;
    }

    @Override
    protected void m() {
      super.m();
      // disposable stays null until a subscription hands over its handle, so the first pass always
      // calls o().
      if (disposable == null || !disposable.b()) {
        o();
      }
    }

    @Override
    protected void q() {
      super.q();
      disposable.a();
    }

    @Override
    protected void u() {
      super.u();
      disposable.a();
    }

    @Override
    protected void a() {
      super.a();
      // Work runs on AsyncTask.THREAD_POOL_EXECUTOR; the first callback stores the handle that q()
      // and u() later call a() on.
      source.b(io.reactivex.h.a_2.a(AsyncTask.THREAD_POOL_EXECUTOR))
          .a(io.reactivex.a.b.a_2.a())
          .a(new l<T>() {
            @Override
            public void a(io.reactivex.b.b d) {
              ObservableResultLoader.this.disposable = d;
            }

            @Override
            public void b_(T t) {
              deliverResult(t);
            }

            @Override
            public void a(Throwable e) {
              deliverError(e);
            }

            @Override
            public void l_() {
              // Completion goes out as a pair of two nulls, the marker ResultLoader documents.
              ObservableResultLoader.this.b(new Pair<Throwable, T>(null, null));
            }
          });
    }
  }
}
