/*
 * Per-activity injector for the enrollment screen; its builder is seeded with the activity and
 * then built.
 */
package com.nortafen.smartreader.di;

import com.nortafen.smartreader.ui.enroll.BleEnrollReaderActivity;

import dagger.android.AndroidInjector;

public interface BleEnrollReaderComponent extends AndroidInjector<BleEnrollReaderActivity> {
  abstract class BleEnrollReaderComponentBuilder extends AndroidInjector.Builder<BleEnrollReaderActivity> {
  }
}
