/*
 * Supplies the reader name from the activity's launch intent through EnrollIntents, resolving the
 * activity provider once per call.
 */
package com.nortafen.smartreader.ui.enroll;

import dagger.internal.Preconditions;

public final class ReaderNameFactory implements dagger.internal.Factory {
  private javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider;

  public ReaderNameFactory(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provideReaderName();
  }

  public String provideReaderName() {
    return provideReaderNameFromProvider(provider);
  }

  public static String provideReaderNameFromProvider(javax.inject.Provider<android.support.v7.app.AppCompatActivity> provider) {
    return provideReaderNameFromActivity(provider.get());
  }

  public static String provideReaderNameFromActivity(android.support.v7.app.AppCompatActivity activity) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the intent
    // has no reader name extra.
    return Preconditions.checkNotNull(
        EnrollIntents.getReaderName(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
