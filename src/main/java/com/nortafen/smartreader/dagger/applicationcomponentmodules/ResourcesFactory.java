/*
 * Supplies Resources by passing the activity from its provider to ActivityModule.provideResources;
 * a null result becomes a NullPointerException carrying the message shown. Nothing is cached, so
 * each get() asks the provider and the module again.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private ActivityModule module;
  
  private Provider<AppCompatActivity> activityProvider;

  public ResourcesFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override public Resources get() {
    return provideResources(module, activityProvider);
  }

  public static Resources provideResources(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return provideResources(module, activityProvider.get());
  }

  /**
   * This static overload lets callers that already hold the activity skip the provider.
   */
  public static Resources provideResources(ActivityModule module, AppCompatActivity activity) {
    return Preconditions.checkNotNull(module.provideResources(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
