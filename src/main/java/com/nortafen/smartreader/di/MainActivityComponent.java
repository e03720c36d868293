/*
 * Dagger Android subcomponent that injects MainActivity; its abstract builder is seeded with the
 * activity instance being injected.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.walletmain.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivityComponent extends AndroidInjector<MainActivity> {
  abstract class MainActivityComponentBuilder extends AndroidInjector.Builder<MainActivity> {
  }
}
