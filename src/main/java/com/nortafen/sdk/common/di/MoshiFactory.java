/*
 * Supplies Moshi to Dagger through one shared factory instance. Each get call builds a new Moshi
 * via NetworkModule.provideMoshi with its three registered adapters, and a null result throws.
 */
package com.nortafen.sdk.common.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private static final MoshiFactory INSTANCE = new MoshiFactory();

  @Override
  public Moshi get() {
    return provideInstance();
  }

  public static Moshi provideInstance() {
    return provideMoshi();
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNull(NetworkModule.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoshiFactory create() {
    return INSTANCE;
  }
}
