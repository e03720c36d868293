/*
 * Builds CachedReaderSource instances from whatever database the provider yields; get uses the
 * held provider, while createInstance uses a provider passed in and builds the same way.
 */
package com.nortafen.sdk.commercial.reader;

import android.arch.persistence.db.SupportSQLiteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachedReaderSourceFactory implements Factory<CachedReaderSource> {
  private final Provider<SupportSQLiteDatabase> databaseProvider;

  public CachedReaderSourceFactory(Provider<SupportSQLiteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CachedReaderSource get() {
    // Every call constructs a new CachedReaderSource; nothing is cached here.
    return new CachedReaderSource(databaseProvider.get());
  }

  public static CachedReaderSourceFactory create(Provider<SupportSQLiteDatabase> databaseProvider) {
    return new CachedReaderSourceFactory(databaseProvider);
  }

  public static CachedReaderSource createInstance(Provider<SupportSQLiteDatabase> databaseProvider) {
    return new CachedReaderSource(databaseProvider.get());
  }
}
