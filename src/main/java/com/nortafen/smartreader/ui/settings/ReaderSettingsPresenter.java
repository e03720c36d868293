package com.nortafen.smartreader.ui.settings;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.p;
import io.reactivex.q;
import io.reactivex.r;
import io.reactivex.s;
import io.reactivex.w;
import io.reactivex.x;
import io.reactivex.z;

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
  private SettingStreamListener subscriber;

  public ReaderSettingsPresenter(ReaderEnrollmentManager manager, DeviceUpdateRequest settingsModel, ViewErrorHandler<Callback> errorHandler) {
    super(manager, errorHandler);
    this.settingsModel = settingsModel;
  }
  @Override
  public boolean handleError(LocationPermissionRequestingReaderOperationView operationView, Throwable err) {
    // The cast makes the call resolve to the ReaderSettingsView overload. Without it this method
    // would call itself, and a view of another type throws ClassCastException.
    return handleError((ReaderSettingsView)operationView, err);
  }
  public boolean handleError(ReaderSettingsView settingsView, Throwable err) {
    if (super.handleError(settingsView, err)) {
      return true;
    }
    // A TimeoutException that the base class did not handle disconnects the view and counts as
    // handled. Any other error returns false.
    if(err instanceof TimeoutException) {
      Unilog.debug(err, "timout while connecting to reader");
      settingsView.disconnect();
      return true;
    }
    return false;
  }
  @Override
  protected p<List<DeviceSetting>> createSettingStream(ReaderEnrollmentManager manager, LocationPermissionRequestingReaderOperationView operationView) {
    return createSettingStream(manager, (ReaderSettingsView) operationView);
  }
  protected p<List<DeviceSetting>> createSettingStream(ReaderEnrollmentManager manager, ReaderSettingsView settingsView) {
    p<List<DeviceSetting>> retry = manager
        .subscribeReaderUpdates(createSettingSource()
                .b(observable -> ReaderSettingsPresenter.toObservableSource((p) observable)),
            settingsModel)
        .b(settingsView::onFinished)
        .h();


    return retry.d(withRetryAndTimeout(retry));
  }

  private void applySettings(ReaderSettingsView view, List<DeviceSetting> list) throws Exception {
    // subscriber is set only after createSettingSource has been subscribed. Called before that,
    // this throws NullPointerException.
    subscriber.onSettingStream(view.applySettings(list)
        .d(createSettingEmitter(list)));
  }

  @Override
  protected Consumer<List<DeviceSetting>> createListConsumer(Callback operationView, ReaderEnrollmentManager manager) {
    return createListConsumer((ReaderSettingsView) operationView, manager);
  }

  protected Consumer<List<DeviceSetting>> createListConsumer(ReaderSettingsView settingsView, ReaderEnrollmentManager manager) {
    return settings -> applySettings(settingsView, settings);
  }

  private p<DeviceSetting> createSettingEmitter(List<DeviceSetting> list) {
    return p.a((r<DeviceSetting>) emitter -> emitClampedSettings(list, emitter));
  }

  // Re-sends every RSSI threshold (type 10) that lies outside -75..-38, clamped into that range.
  private void emitClampedSettings(List<DeviceSetting> list, q<DeviceSetting> emitter) throws Exception {
    for (DeviceSetting setting : list) {
      // Type 10 is the only type examined, and the same number is used for the corrected setting
      // below.
      if (setting.getSettingType() == 10) {
        byte rssiValue = setting.getData()[0];
        // Values already inside -75..-38 are skipped. That range is what the RSSI slider covers as
        // 0..37.
        if (rssiValue >= -75 && rssiValue <= -38) {
          continue;
        }

        byte clampedRssi = clampRssi(rssiValue);
        emitter.a(new DeviceSetting(
                10,
                new byte[]{ clampedRssi }
            ));
      }
    }
    emitter.r_();
  }

  private byte clampRssi(byte rssiValue) {
    // For example, -100 becomes -75 and 0 becomes -38. The result always fits in a byte.
    return (byte) Math.max(-75, Math.min(-38, rssiValue));
  }

  @Override
  protected Action createCompletion(Callback presenterView) {
    return createCompleteAction((ReaderSettingsView) presenterView);
  }

  protected Action createCompleteAction(ReaderSettingsView settingsView) {
    return new Action() {
      @Override
      public void run() {
        settingsView.onFinished();
      }
    };
  }

  @Override
  public boolean handleError(Object view, Throwable err) {
    // As above, the cast picks the ReaderSettingsView overload and avoids calling this method
    // again.
    return handleError((ReaderSettingsView)view, err);
  }
  private p<List<DeviceSetting>> withRetryAndTimeout(p<List<DeviceSetting>> retry) {
    return retry
        .e().g()
        .b(1L)
        .c(30L, TimeUnit.SECONDS);
  }
  private w<p<DeviceSetting>> createSettingSource() {
    return w.a(new z<p<DeviceSetting>>() {
      @Override
      public void subscribe(final x<p<DeviceSetting>> emitter) {
        // Each subscription replaces the listener, so only the latest subscriber receives setting
        // streams.
        subscriber = new SettingStreamListener() {
          @Override
          public void onSettingStream(p<DeviceSetting> settingStream) {
            emitter.a(settingStream);
          }
        };
      }
    });
  }
  private static s toObservableSource(p observable) throws Exception {
    return observable;
  }

  interface SettingStreamListener {

    void onSettingStream(p<DeviceSetting> settingStream);
  }

  public interface ReaderSettingsView extends LocationPermissionRequestingReaderOperationView {

    p<DeviceSetting> applySettings(List<DeviceSetting> list);

    void onFinished();

    void disconnect();
  }
}
