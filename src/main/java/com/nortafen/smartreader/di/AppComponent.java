/*
 * Declares the root injector for the application, plus members injection for one fragment, one
 * broadcast receiver, one job service and one dialog fragment that are not covered by the activity
 * subcomponents. Its builder takes a Context and must build an AppComponent.
 */
package com.nortafen.smartreader.di;

import android.content.Context;

import com.nortafen.smartreader.SmartReaderApplication;
import com.nortafen.smartreader.bluetooth.BluetoothBroadcastReceiver;
import com.nortafen.smartreader.network.credentialpolling.KeyUpdateJobService;
import com.nortafen.smartreader.ui.BluetoothCheckFragment;
import com.nortafen.smartreader.ui.compatibility.CompatAlertDialogFragment;

import dagger.android.AndroidInjector;

/** The application's component: the application itself and the parts it injects by hand. */
public interface AppComponent extends AndroidInjector<SmartReaderApplication> {
  void inject(BluetoothCheckFragment bluetoothCheckFragment);

  void inject(BluetoothBroadcastReceiver bluetoothBroadcastReceiver);

  void inject(KeyUpdateJobService keyUpdateJobService);

  void inject(CompatAlertDialogFragment compatAlertDialogFragment);

  abstract class AppComponentBuilder extends AndroidInjector.Builder<SmartReaderApplication> {
    public abstract AppComponentBuilder context(Context context);

    /** The application is the component's context. */
    public AppComponentBuilder application(SmartReaderApplication application) {
      // Only sets the Context. The application as the injection target still comes through
      // seedInstance, which the concrete builder's build() checks on its own.
      return context(application);
    }

    @Override
    public abstract AppComponent build();
  }
}
