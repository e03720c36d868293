/*
 * Shares one stateless factory that makes a new DatabaseHelper on each request.
 */
package com.nortafen.sdk.commercial.session;

import dagger.internal.Factory;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  /**
   * The factory holds no state, so one instance is shared by every create call.
   */
  private static final DatabaseHelperFactory INSTANCE = new DatabaseHelperFactory();

  @Override
  public DatabaseHelper get() {
    return createDatabaseHelper();
  }

  public static DatabaseHelperFactory create() {
    return INSTANCE;
  }

  public static DatabaseHelper createDatabaseHelper() {
    return new DatabaseHelper();
  }
}
