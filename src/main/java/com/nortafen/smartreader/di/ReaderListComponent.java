/*
 * Dagger Android subcomponent that injects ReaderListActivity; its abstract builder is seeded with
 * that activity.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;

import dagger.android.AndroidInjector;

public interface ReaderListComponent extends AndroidInjector<ReaderListActivity> {
  abstract class ReaderListComponentBuilder extends AndroidInjector.Builder<ReaderListActivity> {
  }
}
