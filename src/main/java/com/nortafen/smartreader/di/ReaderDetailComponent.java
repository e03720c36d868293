/*
 * Dagger Android subcomponent that injects ReaderDetailActivity; its abstract builder is seeded
 * with the activity being injected.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.readerdetail.ReaderDetailActivity;

import dagger.android.AndroidInjector;

public interface ReaderDetailComponent extends AndroidInjector<ReaderDetailActivity> {
  abstract class ReaderDetailComponentBuilder extends AndroidInjector.Builder<ReaderDetailActivity> {
  }
}
