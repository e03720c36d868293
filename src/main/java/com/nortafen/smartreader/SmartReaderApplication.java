/*
 * Starts the app process: it builds the dependency graph, fills its own fields from it, then wires
 * notifications, a background job, activity callbacks, a Bluetooth state receiver, and crash and
 * log reporting. Control runs through super.onCreate, which calls applicationInjector and stores
 * the component. It then sets the IO scheduler hook, runs initComponent through a one-item
 * Observable, and subscribes to credential states so that a notification can be posted. In the
 * shown code, injected fields are read only after initComponent has filled them.
 */
package com.nortafen.smartreader;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.nortafen.sdk.commercial.BluetoothServiceController;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.NotificationsHolder;
import com.nortafen.sdk.commercial.firmware.FeatureFlags;
import com.nortafen.sdk.notifications.NotificationConfig;
import com.nortafen.sdk.support.logging.LogSetup;
import com.nortafen.smartreader.di.AppComponent;
import com.nortafen.smartreader.di.DaggerAppComponent;
import com.nortafen.smartreader.bluetooth.BluetoothBroadcastReceiver;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobService;
import com.nortafen.smartreader.ui.BluetoothCheckLifecycle;
import com.nortafen.smartreader.ui.BluetoothCheckFragment;

import dagger.android.support.DaggerApplication;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

public class SmartReaderApplication extends DaggerApplication {
  private AppComponent component;

  /**
   * Package-private so that ApplicationFieldInjector can assign them. They stay null until
   * component.inject(this) runs in initComponent.
   */
  ReaderEnrollmentManager sdkEvents;
  NotificationManagerCompat notificationManager;
  NotificationCompat.Builder notificationBuilder;
  BluetoothCheckLifecycle activityLifecycleCallbacks;
  BluetoothServiceController sdkSetup;
  FeatureFlags featureFlags;
  NotificationConfig notificationConfig;

  /**
   * Both subscribe calls drop the Disposable they return, which is what the CheckResult lint
   * suppression covers.
   */
  @SuppressLint("CheckResult") @Override public void onCreate() {
    super.onCreate();
    // This is set before anything below can touch Schedulers.io(), because RxJava applies the init
    // handler only when that scheduler is first created.
    configureRxScheduler();

    // Observable.just emits synchronously on subscribe, so initComponent has already finished, and
    // sdkEvents is injected, before the next line reads it.
    componentObservable().subscribe((io.reactivex.functions.Consumer<AppComponent>) this::initComponent);

    sdkEvents.dispose();
    sdkEvents.credentialStates()
        .subscribe((io.reactivex.functions.Consumer<ReaderEnrollmentManager.CredentialResult>) this::onCredentialStateChanged);

    // Register the bluetooth broadcast receiver during onCreate
    registerReceiver(new BluetoothBroadcastReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    // Returns false here. A subclass that returns true keeps the receiver and subscriptions
    // registered above but skips Crashlytics and log setup.
    if (isTestEnvironment()) return;

    initializeSdks();
  }

  private void initComponent(AppComponent c) throws Exception {
    component = c;
    // Injection must come first, because every later step in this method reads a field that it
    // fills.
    component.inject(this);
    NotificationsHolder.setNotifications(notificationConfig);

    KeyUpdateJobService.scheduleJob(getApplicationContext());

    registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

    // sdkSetup is started only when the flag reports enabled; otherwise start is never called from
    // here.
    if (featureFlags.isEnabled()) {
      sdkSetup.start();
    }
  }

  /**
   * Only CREDENTIAL_PRESENTED posts the notification. Every other state is ignored.
   */
  private void onCredentialStateChanged(ReaderEnrollmentManager.CredentialResult state) throws Exception {
    if (state == ReaderEnrollmentManager.CredentialResult.CREDENTIAL_PRESENTED) {
      // The fixed id of 1 means a repeated CREDENTIAL_PRESENTED replaces the notification already
      // shown instead of adding another one.
      notificationManager.notify(1, notificationBuilder.build());

    }
  }

  private void initializeSdks() {
    // Objects.equals on these two different literals yields false, so plantIfAbsent is skipped and
    // LogSetup.init receives false as its first argument.
    boolean isProduction = Objects.equals("staging", "production");

    // Setup crashlytics
    io.fabric.sdk.android.Fabric.with(
        this,
        new Crashlytics.Builder().core(
            new CrashlyticsCore.Builder().disabled(false).build()
        ).build()
    );
    if(isProduction) {
      LogSetup.plantIfAbsent();
    }
    LogSetup.init(isProduction,false,this,"YOUR_BUGFENDER_APP_KEY",-1);
  }

  /**
   * These inject helpers dereference component, which stays null until super.onCreate has called
   * applicationInjector, so calling them earlier throws a NullPointerException.
   */
  public void injectActivity(BluetoothCheckFragment fragment) {
    component.inject(fragment);
  }

  public void injectBluetoothReceiver(BluetoothBroadcastReceiver bluetoothReceiver) {
    component.inject(bluetoothReceiver);
  }

  public void injectJobService(KeyUpdateJobService keyUpdateJobService) { component.inject(keyUpdateJobService); }

  /**
   * Returns null if called before super.onCreate has built the component.
   */
  public AppComponent getComponent() {
    return component;
  }

  /**
   * This is protected so a subclass can supply its own component stream. The default wraps the
   * component that super.onCreate built through applicationInjector().
   */
  protected Observable<AppComponent> componentObservable() {
    return Observable.just(component);
  }

  private void configureRxScheduler() {
    io.reactivex.plugins.RxJavaPlugins.setInitIoSchedulerHandler(SmartReaderApplication::threadPoolScheduler);
  }

  /**
   * The default scheduler Callable is ignored, so work sent to Schedulers.io() runs on
   * AsyncTask.THREAD_POOL_EXECUTOR, the same pool AsyncTask uses.
   */
  private static Scheduler threadPoolScheduler(Callable<?> ignore) throws Exception {
    return io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override protected dagger.android.AndroidInjector<SmartReaderApplication> applicationInjector() {
    // The component is stored in the field as well as returned, so componentObservable,
    // getComponent and the inject helpers can find it after super.onCreate.
    component = (AppComponent) DaggerAppComponent.builder().application(this).create(this);

    return component;
  }

  protected boolean isTestEnvironment() {
    return false;
  }
}
