/*
 * Runs one reader operation for a view, timed by the view's lifecycle. attach splits the lifecycle
 * stream between two subscribers. The first waits for START or RESUME, then subscribes to the
 * subclass's operation observable and delivers its items, error and completion on the Android main
 * thread. The second waits for STOP, then disposes that subscription and the enrollment manager.
 */
package com.nortafen.smartreader.ui.readeroperation;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class BaseReaderOperationPresenter<S, V extends Callback & LifecycleProvider> implements ViewErrorHandler<V> {
  
  /**
   * Receives the view before this presenter does, and is asked to handle each error this
   * presenter's onError does not handle.
   */
  protected final ViewErrorHandler<Callback> fallbackHandler;
  private final ReaderEnrollmentManager commercialClient;
  
  /**
   * @param commercialClient commercialClient passed to {@link #createObservable(ReaderEnrollmentManager, Callback) the operation observable}.
   * @param fallbackHandler  handles the errors this presenter does not handle.
   */
  public BaseReaderOperationPresenter(ReaderEnrollmentManager commercialClient, ViewErrorHandler<Callback> fallbackHandler) {
    this.commercialClient = commercialClient;
    this.fallbackHandler = fallbackHandler;
  }

  /**
   * Called at most once per attach, on the first START or RESUME the view reports, so the work
   * begins only after the view has started.
   */
  protected abstract Observable<S> createObservable(ReaderEnrollmentManager commercialClient, V view);

  protected abstract Consumer<S> createConsumer(V view, ReaderEnrollmentManager client);

  /**
   * The default completion handler does nothing; override it to react when the operation
   * observable completes.
   */
  protected io.reactivex.functions.Action createCompletionAction(V view){
    return new io.reactivex.functions.Action() {
      @Override
      public void run() throws Exception {

      }
    };
  }

  @Override
  public final void attach(final V view) {
    fallbackHandler.attach(view);
    // autoConnect(2) holds off subscribing to the lifecycle until both filters below have
    // subscribed, so neither can miss an event the other sees.
    final Observable<LifecycleEvent> events = view.lifecycle().publish().autoConnect(2);
    final io.reactivex.disposables.Disposable subscription = events.filter(new Predicate<LifecycleEvent>() {
      @Override
      public boolean test(LifecycleEvent event) throws Exception {
        return event == LifecycleEvent.START || event == LifecycleEvent.RESUME;
      }
    })
            .firstElement()
            .toObservable()
            .flatMap(new Function<LifecycleEvent, ObservableSource<S>>() {
              @Override
              public ObservableSource<S> apply(LifecycleEvent ev) throws Exception {
                return createObservable(commercialClient, view);
              }
            })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(createConsumer(view, commercialClient), new Consumer<Throwable>() {
              @Override
              public void accept(Throwable error) throws Exception {
                // Each handler returns true when it has dealt with the error; only when both
                // return false is the error logged at debug level.
                if (!onError(view, error) && !fallbackHandler.onError(view, error)) {
                  Unilog.debug(error, "unhandled error for reader operation: ");
                }
              }
            }, createCompletionAction(view));
    // The first STOP tears down both the operation subscription and the enrollment manager passed
    // to the constructor.
    events.filter(new Predicate<LifecycleEvent>() {
      @Override
      public boolean test(LifecycleEvent event) throws Exception {
        return event == LifecycleEvent.STOP;
      }
    }).firstElement().subscribe(new Consumer<LifecycleEvent>() {
      @Override
      public void accept(LifecycleEvent event) throws Exception {
        subscription.dispose();
        commercialClient.dispose();
      }
    });
  }
}
