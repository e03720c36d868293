/*
 * Dagger factory for SyncedDataSourceObservableFactory, which holds no state.
 */
package com.nortafen.sdk.common.sync;

import dagger.internal.Factory;

/**
 * Holds no state; each get() builds a new factory.
 */
public final class SyncedDataSourceObservableFactory_Factory implements Factory<SyncedDataSourceObservableFactory> {
  /**
   * Because the factory itself holds no state, create() can share this single instance.
   */
  private static final SyncedDataSourceObservableFactory_Factory INSTANCE = new SyncedDataSourceObservableFactory_Factory();

  @Override
  public SyncedDataSourceObservableFactory get() {
    // A new object is made on every call and none is cached.
    return new SyncedDataSourceObservableFactory();
  }

  public static SyncedDataSourceObservableFactory_Factory create() {
    return INSTANCE;
  }
}
