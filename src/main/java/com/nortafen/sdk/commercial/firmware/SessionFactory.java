/*
 * Supplies FeatureFlags through the Factory interface, and get, createSession and newSession each
 * build a new instance.
 */
package com.nortafen.sdk.commercial.firmware;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<FeatureFlags> {
  /**
   * The factory object is shared, but every FeatureFlags it returns is new.
   */
  private static final SessionFactory INSTANCE = new SessionFactory();

  public static FeatureFlags newSession() {
    return new FeatureFlags();
  }

  public static SessionFactory getInstance() {
    return INSTANCE;
  }

  public FeatureFlags createSession(){
    return newSession();
  }

  @Override
  public FeatureFlags get() {
    return createSession();
  }

}
