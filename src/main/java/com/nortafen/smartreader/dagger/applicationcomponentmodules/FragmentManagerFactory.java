/*
 * Supplies a support FragmentManager by handing the activity from its provider to
 * ActivityModule.provideFragmentManager, with a null result turned into a NullPointerException.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private ActivityModule module;
  
  private Provider<AppCompatActivity> activityProvider;

  public FragmentManagerFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is looked up on every call, so the manager follows whatever activity the provider
   * returns at that moment.
   */
  @Override public FragmentManager get() {
    return provideFragmentManager(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return provideFragmentManager(module, activityProvider.get());
  }

  public static FragmentManager provideFragmentManager(ActivityModule module, AppCompatActivity activity) {
    return Preconditions.checkNotNull(module.provideFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
