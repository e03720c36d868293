package com.nortafen.smartreader.ui.walletmain;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The credential key the wallet view was opened with: the last path segment of the link in
 * MainActivity's intent, or null when it was opened without a link.
 */
public final class WalletViewFactory implements Factory<String> {
  private final Provider<AppCompatActivity> activityProvider;

  public WalletViewFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    Uri link = activityProvider.get().getIntent().getData();
    return link == null ? null : link.getLastPathSegment();
  }

  public static WalletViewFactory create(Provider<AppCompatActivity> activityProvider) {
    return new WalletViewFactory(activityProvider);
  }
}
