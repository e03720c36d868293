/*
 * Dagger factory that builds a new PendingIntent on every get, which starts the system's
 * Bluetooth-enable activity from the provided Context.
 */
package com.nortafen.smartreader.di;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Opens the system's request to turn Bluetooth on. */
public final class PendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  public PendingIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingIntent get() {
    // NEW_TASK lets the intent be started from a Context that is not an activity, such as the
    // application's.
    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Request code 0 with an equal intent yields the same PendingIntent each time, and
    // FLAG_IMMUTABLE keeps whoever sends it from filling in the intent.
    return PendingIntent.getActivity(contextProvider.get(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
  }

  public static PendingIntentFactory create(Provider<Context> contextProvider) {
    return new PendingIntentFactory(contextProvider);
  }
}
