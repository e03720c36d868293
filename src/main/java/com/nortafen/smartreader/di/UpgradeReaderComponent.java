/*
 * Dagger Android subcomponent that injects UpgradeReaderActivity; its abstract builder is seeded
 * with the activity being injected.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.upgrade.UpgradeReaderActivity;

import dagger.android.AndroidInjector;

public interface UpgradeReaderComponent extends AndroidInjector<UpgradeReaderActivity> {
  abstract class UpgradeReaderComponentBuilder extends AndroidInjector.Builder<UpgradeReaderActivity> {
  }
}
