/*
 * Supplies BluetoothCheckLifecycle callbacks, each built around the fragment the provider returns
 * at that call.
 */
package com.nortafen.smartreader.ui;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LifecycleCallbacksFactory implements Factory<BluetoothCheckLifecycle> {
  private final Provider<BluetoothCheckFragment> fragmentProvider;

  public LifecycleCallbacksFactory(
      Provider<BluetoothCheckFragment> fragmentProvider) {
      this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BluetoothCheckLifecycle get() {
    return provideLifecycleCallbacks(fragmentProvider);
  }

  public static BluetoothCheckLifecycle provideLifecycleCallbacks(Provider<BluetoothCheckFragment> fragmentProvider) {
    // Whether two lifecycles share one fragment depends on the provider;
    // BluetoothCheckFragmentFactory as shown makes a new fragment each time.
    return new BluetoothCheckLifecycle(fragmentProvider.get());
  }

  public static LifecycleCallbacksFactory create(Provider<BluetoothCheckFragment> fragmentProvider) {
    return new LifecycleCallbacksFactory(fragmentProvider);
  }
}
