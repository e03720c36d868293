/*
 * Supplies a new MessageDisplayer on every get(), wrapping the activity its provider returns;
 * create builds the factory from that provider.
 */
package com.nortafen.smartreader.ui;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToastHelperFactory implements Factory<MessageDisplayer> {
  private final Provider<AppCompatActivity> activityProvider;

  public ToastHelperFactory(
      Provider<AppCompatActivity> activityProvider) {
      this.activityProvider = activityProvider;
  }

  @Override
  public MessageDisplayer get() {
    return provideToastHelper(activityProvider);
  }

  public static MessageDisplayer provideToastHelper(Provider<AppCompatActivity> activityProvider) {
    // Nothing is cached, so each displayer is tied to the activity the provider returns at the
    // time of the call.
    return new MessageDisplayer(
        activityProvider.get());
  }

  public static ToastHelperFactory create(Provider<AppCompatActivity> activityProvider) {
    return new ToastHelperFactory(activityProvider);
  }
}
