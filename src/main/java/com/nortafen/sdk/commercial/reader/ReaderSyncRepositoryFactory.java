/*
 * Builds ReaderSyncRepository instances from three providers: a local ReaderSource, a network
 * ReaderSource and a SyncedDataSourceObservableFactory. get uses the providers held by the
 * factory, while createInstance uses providers passed in.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderSyncRepositoryFactory implements Factory<ReaderSyncRepository> {
  /**
   * The local and network providers have the same type, so only their position tells them apart.
   */
  private final Provider<ReaderSource> localSourceProvider;

  private final Provider<ReaderSource> networkSourceProvider;

  private final Provider<SyncedDataSourceObservableFactory> syncFactoryProvider;

  public ReaderSyncRepositoryFactory(Provider<ReaderSource> localSourceProvider,
      Provider<ReaderSource> networkSourceProvider,
      Provider<SyncedDataSourceObservableFactory> syncFactoryProvider) {
    this.localSourceProvider = localSourceProvider;
    this.networkSourceProvider = networkSourceProvider;
    this.syncFactoryProvider = syncFactoryProvider;
  }

  @Override
  public ReaderSyncRepository get() {
    // Arguments are positional: swapping the first two providers would make the repository read
    // its cache from the network source and sync against the local one.
    return new ReaderSyncRepository(localSourceProvider.get(), networkSourceProvider.get(),
        syncFactoryProvider.get());
  }

  public static ReaderSyncRepositoryFactory create(Provider<ReaderSource> localSourceProvider,
      Provider<ReaderSource> networkSourceProvider,
      Provider<SyncedDataSourceObservableFactory> syncFactoryProvider) {
    return new ReaderSyncRepositoryFactory(localSourceProvider, networkSourceProvider,
        syncFactoryProvider);
  }

  /**
   * This builds the same object as get, without creating a factory.
   */
  public static ReaderSyncRepository createInstance(Provider<ReaderSource> localSourceProvider,
      Provider<ReaderSource> networkSourceProvider,
      Provider<SyncedDataSourceObservableFactory> syncFactoryProvider) {
    return new ReaderSyncRepository(localSourceProvider.get(), networkSourceProvider.get(),
        syncFactoryProvider.get());
  }
}
