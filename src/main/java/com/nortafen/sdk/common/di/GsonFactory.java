/*
 * Supplies Gson to Dagger through one shared factory instance. Each get call goes through
 * provideInstance and provideGson to NetworkModule.provideGson, which returns a new default Gson,
 * and a null result would throw.
 */
package com.nortafen.sdk.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson provideInstance() {
    return provideGson();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create() {
    return INSTANCE;
  }
}
