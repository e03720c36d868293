/*
 * Dagger Android subcomponent that injects ReaderSettingsOperationActivity; its abstract builder
 * takes the activity instance as the seed for the injection it performs.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.settings.ReaderSettingsOperationActivity;

import dagger.android.AndroidInjector;

public interface ReaderSettingsOperationComponent extends AndroidInjector<ReaderSettingsOperationActivity> {
  abstract class ReaderSettingsOperationComponentBuilder extends AndroidInjector.Builder<ReaderSettingsOperationActivity> {
  }
}
