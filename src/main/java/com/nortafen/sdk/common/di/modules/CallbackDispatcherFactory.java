/*
 * Dagger factory that builds a CallbackDispatcher whose handler runs on the main looper.
 */
package com.nortafen.sdk.common.di.modules;

import android.os.Handler;
import android.os.Looper;

import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;

import dagger.internal.Factory;

/** The protocol's callbacks are delivered on the main thread. */
public final class CallbackDispatcherFactory implements Factory<CallbackDispatcher> {
  /**
   * The factory holds no state, so create() always returns this one instance.
   */
  private static final CallbackDispatcherFactory INSTANCE = new CallbackDispatcherFactory();

  @Override
  public CallbackDispatcher get() {
    // Each get() builds a new dispatcher with its own Handler.
    return new CallbackDispatcher(new Handler(Looper.getMainLooper()));
  }

  public static CallbackDispatcherFactory create() {
    return INSTANCE;
  }
}
