/*
 * Builds a SessionManager from providers for the Context, the database, the AccountStore and the
 * SecureDatabase. The SecureDatabase provider is wrapped in a lazy handle instead of being called
 * at construction. get uses the providers held by the factory, while createInstance uses providers
 * passed in.
 */
package com.nortafen.sdk.commercial.session;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;

import com.nortafen.sdk.support.persistence.SecureDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SupportSQLiteDatabase> databaseProvider;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * This provider is only wrapped here; it is not called until the session is ended.
   */
  private final Provider<SecureDatabase> sessionCleanerProvider;

  public SessionManagerFactory(Provider<Context> contextProvider, Provider<SupportSQLiteDatabase> databaseProvider,
      Provider<AccountStore> accountStoreProvider, Provider<SecureDatabase> sessionCleanerProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.sessionCleanerProvider = sessionCleanerProvider;
  }

  @Override
  public SessionManager get() {
    // DoubleCheck.lazy delays creating the SecureDatabase until the first get on the handle and
    // then returns that same instance, so building a SessionManager opens no secure database.
    return new SessionManager(contextProvider.get(), databaseProvider.get(),
        accountStoreProvider.get(), DoubleCheck.lazy(sessionCleanerProvider));
  }

  public static SessionManagerFactory create(Provider<Context> contextProvider,
      Provider<SupportSQLiteDatabase> databaseProvider, Provider<AccountStore> accountStoreProvider,
      Provider<SecureDatabase> sessionCleanerProvider) {
    return new SessionManagerFactory(contextProvider, databaseProvider, accountStoreProvider,
        sessionCleanerProvider);
  }

  /**
   * This builds the same object as get, without creating a factory, and wraps the SecureDatabase
   * provider in the same lazy handle.
   */
  public static SessionManager createInstance(Provider<Context> contextProvider,
      Provider<SupportSQLiteDatabase> databaseProvider, Provider<AccountStore> accountStoreProvider,
      Provider<SecureDatabase> sessionCleanerProvider) {
    return new SessionManager(contextProvider.get(), databaseProvider.get(),
        accountStoreProvider.get(), DoubleCheck.lazy(sessionCleanerProvider));
  }
}
