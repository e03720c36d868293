/*
 * Sets the enroll activity's package-private presenter field from outside the class.
 */
package com.nortafen.smartreader.ui.enroll;

public final class EnrollActivityInjector {
  public static void injectPresenter(BleEnrollReaderActivity instance,
      EnrollPresenter presenter) {
    instance.presenter = presenter;
  }
}
