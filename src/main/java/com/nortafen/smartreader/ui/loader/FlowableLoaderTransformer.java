package com.nortafen.smartreader.ui.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.u;

import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.support.logging.Unilog;

import io.reactivex.p;
import io.reactivex.q;
import io.reactivex.r;
import io.reactivex.s;
import io.reactivex.t;

import java.util.Stack;

public class FlowableLoaderTransformer<T> implements t<T, T> {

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
  public s<T> a(final p<T> source) {
    // The loader is started from inside this callback, with a new callbacks object holding this
    // call's emitter.
    return p.a(new r<T>() {
      @Override
      public void subscribe(q<T> emitter) throws Exception {
        loaderStarter.startLoader(config, new FlowableResultCallbacks<>(context, source, emitter));
      }
    });
  }

  private static class FlowableResultCallbacks<T> implements u.a_2<Pair<Throwable, T>> {

    private final Context context;
    private final p<T> source;
    private final q<T> emitter;

    FlowableResultCallbacks(Context context, p<T> source, q<T> emitter) {
      this.context = context;
      this.source = source;
      this.emitter = emitter;
    }

    @Override
    public android.support.v4.a.c<Pair<Throwable, T>> a(int id, Bundle args) {
      Unilog.verbose("creating loader with Id: " + id);
      return new FlowableResultLoader<>(context, source);
    }

    @Override
    public void a(android.support.v4.a.c<Pair<Throwable, T>> loader, Pair<Throwable, T> result) {
      Unilog.verbose("load finished for loader with Id: " + loader.i());
      // Same precedence as the other transformer: a non-null error wins, and a null result means
      // completion.
      Throwable error = result.first;
      if (error != null) {
        emitter.a(error);
        return;
      }

      T data = result.second;
      if (data == null) {
        emitter.r_();
      } else {
        emitter.a(data);
      }
    }

    @Override
    public void a(android.support.v4.a.c<Pair<Throwable, T>> loader) {}
  }

  // Results that arrive while the loader is not started are queued and handed out one per start.
  private static class FlowableResultLoader<T> extends ResultLoader<T> {

    /**
     * Stacks pop newest first, so queued values come out in the reverse of their arrival order.
     */
    private final Stack<T> pendingResults = new Stack<>();
    private final Stack<Throwable> pendingErrors = new Stack<>();
    private final p<T> source;
    private io.reactivex.b.b disposable;
    private T data;

    FlowableResultLoader(Context context, p<T> source) {
      super(context);
      this.source = source;
    }

    @Override
    protected void m() {
      super.m();
      log("start loading");

      // A null handle means nothing has subscribed yet, so o() is called; later passes hand out at
      // most one queued value.
      if (disposable == null) {
        o();
      } else if (hasPending()) {
        deliverPending();
      }
    }

    @Override
    protected void a() {
      super.a();
      log("force loading loader");
      // Work runs on AsyncTask.THREAD_POOL_EXECUTOR; the handle stored in the first callback is
      // what u() disposes.
      source.b(io.reactivex.h.a_2.a(AsyncTask.THREAD_POOL_EXECUTOR))
          .a(io.reactivex.a.b.a_2.a())
          .a(new io.reactivex.u<T>() {
            @Override
            public void a(io.reactivex.b.b d) {
              disposable = d;
            }

            @Override
            public void a_(T t) {
              log("data received");
              data = t;
              queueOrDeliverResult(t);
            }

            @Override
            public void a(Throwable e) {
              Unilog.debug(e, "error");
              queueOrDeliverError(e);
            }

            @Override
            public void l_() {
              log("Load observable complete");
              // Completion is queued like any result, as null, so it shares the stack with items.
              queueOrDeliverResult(null);
            }
          });
    }

    @Override
    protected void q() {
      super.q();
      log("stopped loading");
    }

    @Override
    protected void u() {
      super.u();
      log("resetting loader");
      // Only u() disposes the subscription here; q() just logs, so the source keeps running while
      // stopped and its output is queued.
      disposable.a();
    }

    private void log(String message) {
      Unilog.verbose(message + " with Id: " + i());
    }

    private void deliverPending() {
      // Any queued error goes out before queued results, whatever order they arrived in.
      if (!pendingErrors.isEmpty()) {
        deliverError(pendingErrors.pop());
      } else {
        deliverResult(pendingResults.pop());
      }
    }

    private boolean hasPending() {
      return !pendingResults.isEmpty() || !pendingErrors.isEmpty();
    }

    /**
     * When j() returns false the value waits on the stack until a later m() call hands it out.
     */
    private void queueOrDeliverResult(T result) {
      if (j()) {
        deliverResult(result);
      } else {
        pendingResults.push(result);
      }
    }

    private void queueOrDeliverError(Throwable error) {
      if (j()) {
        deliverError(error);
      } else {
        pendingErrors.push(error);
      }
    }
  }
}
