/*
 * Hands out ActionBarConfigurator objects, whose constructor is package-private; get(),
 * newConfigurator and createConfigurator each build a fresh one with no arguments.
 */
package com.nortafen.smartreader.ui;

import dagger.internal.Factory;

public final class ConfiguratorFactory implements Factory<ActionBarConfigurator> {
  private static final ConfiguratorFactory INSTANCE = new ConfiguratorFactory();

  @Override
  public ActionBarConfigurator get() {
    return newConfigurator();
  }

  public static ActionBarConfigurator newConfigurator() {
    return new ActionBarConfigurator();
  }

  public static ActionBarConfigurator createConfigurator() {
    ActionBarConfigurator actionBarConfigurator = new ActionBarConfigurator(
        );
    return actionBarConfigurator;
  }
}
