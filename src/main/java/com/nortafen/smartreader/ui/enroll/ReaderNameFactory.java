package com.nortafen.smartreader.ui.enroll;

import dagger.a.h;

/**
 * The reader name comes from the launching intent. It is absent unless
 * BleEnrollReaderActivity.start supplied it.
 */
public final class ReaderNameFactory implements dagger.a.d {
  private javax.a.a_2<android.support.v7.app.c> provider;

  @Override
  public Object b() {
    return provideReaderName();
  }

  public String provideReaderName() {
    return provideReaderNameFromProvider(provider);
  }

  public static String provideReaderNameFromProvider(javax.a.a_2<android.support.v7.app.c> provider) {
    // Looks up the activity afresh through the provider on every call.
    return provideReaderNameFromActivity(provider.b());
  }

  public static String provideReaderNameFromActivity(android.support.v7.app.c activity) {
    return h.a(
        EnrollIntents.getReaderName(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
