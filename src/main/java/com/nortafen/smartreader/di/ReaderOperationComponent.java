/*
 * Dagger Android subcomponent that injects ReaderOperationActivity; its abstract builder is seeded
 * with the activity being injected.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity;

import dagger.android.AndroidInjector;

public interface ReaderOperationComponent extends AndroidInjector<ReaderOperationActivity> {
  abstract class ReaderOperationComponentBuilder extends AndroidInjector.Builder<ReaderOperationActivity> {
  }
}
