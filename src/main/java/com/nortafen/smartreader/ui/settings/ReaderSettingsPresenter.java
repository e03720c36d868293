/*
 * Runs the settings operation for a reader and connects two flows: the settings lists coming from
 * the manager go to the view, and the view's edits go back to the manager. createSettingStream
 * gives the manager a Single that succeeds only when applySettings hands over an edit stream
 * through the subscriber field. That Single must therefore be subscribed before the first list
 * reaches the consumer. The edit stream merges the view's changes with corrections for
 * out-of-range RSSI thresholds. A timeout branch on the shared update stream fails if no first
 * list arrives in 30 seconds, and handleError turns that into a disconnect.
 */
package com.nortafen.smartreader.ui.settings;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.readeroperation.CentralReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.LocationPermissionRequestingReaderOperationView;

public class ReaderSettingsPresenter extends CentralReaderOperationPresenter {
  private final DeviceUpdateRequest settingsModel;
  /**
   * Null until the Single from createSettingSource is subscribed, and replaced on each new
   * subscription; applySettings dereferences it.
   */
  private SettingStreamListener subscriber;

  public ReaderSettingsPresenter(ReaderEnrollmentManager manager, DeviceUpdateRequest settingsModel, ViewErrorHandler<Callback> errorHandler) {
    super(manager, errorHandler);
    this.settingsModel = settingsModel;
  }
  /**
   * Both onError overloads cast to ReaderSettingsView, so any other view type throws
   * ClassCastException.
   */
  @Override
  public boolean onError(LocationPermissionRequestingReaderOperationView operationView, Throwable err) {
    return handleError((ReaderSettingsView)operationView, err);
  }
  /**
   * Base handling is tried first; otherwise a TimeoutException disconnects the view and counts as
   * handled, and anything else returns false.
   */
  public boolean handleError(ReaderSettingsView settingsView, Throwable err) {
    if (super.onError(settingsView, err)) {
      return true;
    }
    if(err instanceof TimeoutException) {
      Unilog.debug(err, "timout while connecting to reader");
      settingsView.disconnect();
      return true;
    }
    return false;
  }
  @Override
  protected Observable<List<DeviceSetting>> getCentralReaderOperationObservable(ReaderEnrollmentManager manager, LocationPermissionRequestingReaderOperationView operationView) {
    return createSettingStream(manager, (ReaderSettingsView) operationView);
  }
  protected Observable<List<DeviceSetting>> createSettingStream(ReaderEnrollmentManager manager, ReaderSettingsView settingsView) {
    // share() lets the direct branch and the timeout branch use one upstream subscription instead
    // of subscribing to the manager twice.
    Observable<List<DeviceSetting>> retry = manager
        .subscribeReaderUpdates(createSettingSource()
                .flatMapObservable(observable -> ReaderSettingsPresenter.toObservableSource((Observable) observable)),
            settingsModel)
        .doOnComplete(settingsView::onFinished)
        .share();


    return retry.mergeWith(withRetryAndTimeout(retry));
  }

  private void applySettings(ReaderSettingsView view, List<DeviceSetting> list) throws Exception {
    // The merged stream is handed to subscriber, which succeeds the Single; a Single delivers only
    // its first value, so later lists do not replace the edit stream.
    subscriber.onSettingStream(view.applySettings(list)
        .mergeWith(createSettingEmitter(list)));
  }

  @Override
  protected Consumer<List<DeviceSetting>> createConsumer(Callback operationView, ReaderEnrollmentManager manager) {
    return createListConsumer((ReaderSettingsView) operationView, manager);
  }

  protected Consumer<List<DeviceSetting>> createListConsumer(ReaderSettingsView settingsView, ReaderEnrollmentManager manager) {
    return settings -> applySettings(settingsView, settings);
  }

  private Observable<DeviceSetting> createSettingEmitter(List<DeviceSetting> list) {
    return Observable.create((ObservableOnSubscribe<DeviceSetting>) emitter -> emitClampedSettings(list, emitter));
  }

  // Re-sends every RSSI threshold (type 10) that lies outside -75..-38, clamped into that range.
  private void emitClampedSettings(List<DeviceSetting> list, ObservableEmitter<DeviceSetting> emitter) throws Exception {
    for (DeviceSetting setting : list) {
      if (setting.getSettingType() == 10) {
        byte rssiValue = setting.getData()[0];
        if (rssiValue >= -75 && rssiValue <= -38) {
          continue;
        }

        byte clampedRssi = clampRssi(rssiValue);
        emitter.onNext(new DeviceSetting(
                10,
                new byte[]{ clampedRssi }
            ));
      }
    }
    // Completes after one pass, so an empty list, or one with no out-of-range thresholds, yields
    // an empty completed stream.
    emitter.onComplete();
  }

  private byte clampRssi(byte rssiValue) {
    // Example: -80 becomes max(-75, min(-38, -80)) = -75, and -20 becomes -38.
    return (byte) Math.max(-75, Math.min(-38, rssiValue));
  }

  @Override
  protected Action createCompletionAction(Callback presenterView) {
    return createCompleteAction((ReaderSettingsView) presenterView);
  }

  /**
   * createSettingStream also attaches onFinished through doOnComplete on the update stream.
   */
  protected Action createCompleteAction(ReaderSettingsView settingsView) {
    return new Action() {
      @Override
      public void run() {
        settingsView.onFinished();
      }
    };
  }

  @Override
  public boolean onError(Object view, Throwable err) {
    return handleError((ReaderSettingsView)view, err);
  }
  private Observable<List<DeviceSetting>> withRetryAndTimeout(Observable<List<DeviceSetting>> retry) {
    // Takes only the first list, resubscribes once on error, and fails with TimeoutException if
    // that first list has not arrived within 30 seconds; the timeout sits after retry, so it
    // covers both attempts.
    return retry
        .firstElement().toObservable()
        .retry(1L)
        .timeout(30L, TimeUnit.SECONDS);
  }
  private Single<Observable<DeviceSetting>> createSettingSource() {
    return Single.create(new SingleOnSubscribe<Observable<DeviceSetting>>() {
      @Override
      public void subscribe(final SingleEmitter<Observable<DeviceSetting>> emitter) {
        // Only stores the listener; the Single stays pending until applySettings calls it.
        subscriber = new SettingStreamListener() {
          @Override
          public void onSettingStream(Observable<DeviceSetting> settingStream) {
            emitter.onSuccess(settingStream);
          }
        };
      }
    });
  }
  private static ObservableSource toObservableSource(Observable observable) throws Exception {
    return observable;
  }

  interface SettingStreamListener {

    void onSettingStream(Observable<DeviceSetting> settingStream);
  }

  public interface ReaderSettingsView extends LocationPermissionRequestingReaderOperationView {

    Observable<DeviceSetting> applySettings(List<DeviceSetting> list);

    void onFinished();

    void disconnect();
  }
}
