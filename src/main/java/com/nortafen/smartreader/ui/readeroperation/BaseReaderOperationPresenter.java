package com.nortafen.smartreader.ui.readeroperation;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;

import io.reactivex.c.g;
import io.reactivex.c.h;
import io.reactivex.c.j;
import io.reactivex.p;
import io.reactivex.s;

/**
 * While the view is started, runs the observable from createObservable and sends its items to
 * createConsumer. Errors go first to onError, then to fallbackHandler.
 */
public abstract class BaseReaderOperationPresenter<S, V extends Callback & LifecycleProvider> implements ViewErrorHandler<V> {
  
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

  protected abstract p<S> createObservable(ReaderEnrollmentManager commercialClient, V view);

  protected abstract g<S> createConsumer(V view, ReaderEnrollmentManager client);

  /**
   * By default nothing happens on completion; subclasses override this to react.
   */
  protected io.reactivex.c.a_2 createCompletionAction(V view){
    return new io.reactivex.c.a_2() {
      @Override
      public void run() throws Exception {

      }
    };
  }

  @Override
  public final void attach(final V view) {
    // Attached before subscribing so that errors from the chain can reach the fallback handler.
    fallbackHandler.attach(view);
    final p<LifecycleEvent> events = view.lifecycle().g().b(2);
    final io.reactivex.b.b subscription = events.c(new j<LifecycleEvent>() {
      @Override
      public boolean test(LifecycleEvent event) throws Exception {
        return event == LifecycleEvent.START || event == LifecycleEvent.RESUME;
      }
    })
            .e()
            .g()
            .a(new h<LifecycleEvent, s<S>>() {
              @Override
              public s<S> apply(LifecycleEvent ev) throws Exception {
                // The triggering event is ignored; the operation is built from the constructor's
                // client and the attached view.
                return createObservable(commercialClient, view);
              }
            })
            .a(io.reactivex.a.b.a_2.a())
            .a(createConsumer(view, commercialClient), new g<Throwable>() {
              @Override
              public void accept(Throwable error) throws Exception {
                // Logged only when neither this presenter nor the fallback handles the error.
                if (!onError(view, error) && !fallbackHandler.onError(view, error)) {
                  Unilog.debug(error, "unhandled error for reader operation: ");
                }
              }
            }, createCompletionAction(view));
    events.c(new j<LifecycleEvent>() {
      @Override
      public boolean test(LifecycleEvent event) throws Exception {
        return event == LifecycleEvent.STOP;
      }
    }).c(new g<LifecycleEvent>() {
      @Override
      public void accept(LifecycleEvent event) throws Exception {
        // On STOP the client is disposed along with the operation subscription.
        // ReaderSettingsOperationActivity calls attach again on every onStart.
        subscription.a();
        commercialClient.dispose();
      }
    });
  }
}
