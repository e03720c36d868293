/*
 * Opens the writable SQLite database: get() obtains a Configuration and a
 * SupportSQLiteOpenHelper.Factory from their providers and passes them to
 * DatabaseModule.buildDatabase, which creates an open helper and calls getWritableDatabase. The
 * open runs on whichever thread calls get(), and every call creates a fresh helper, so each get()
 * yields a separately opened database handle.
 */
package com.nortafen.sdk.commercial.injection;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;

public final class DatabaseFactory implements dagger.internal.Factory<SupportSQLiteDatabase> {
    private final javax.inject.Provider<SupportSQLiteOpenHelper.Configuration> builderProvider;

    /**
     * Supplies the helper factory that turns the Configuration into an open helper, such as the
     * FrameworkSQLiteOpenHelperFactory from MigrationFactory.
     */
    private final javax.inject.Provider<SupportSQLiteOpenHelper.Factory> migrationProvider;

    public DatabaseFactory(javax.inject.Provider<SupportSQLiteOpenHelper.Configuration> builderProvider,
                           javax.inject.Provider<SupportSQLiteOpenHelper.Factory> migrationProvider) {
        this.builderProvider = builderProvider;
        this.migrationProvider = migrationProvider;
    }

    @Override
    public SupportSQLiteDatabase get() {
        return provideDatabase(builderProvider, migrationProvider);
    }

    public static SupportSQLiteDatabase provideDatabase(javax.inject.Provider<SupportSQLiteOpenHelper.Configuration> builderProvider,
                                                        javax.inject.Provider<SupportSQLiteOpenHelper.Factory> migrationProvider) {
        return provideDatabase(builderProvider.get(), migrationProvider.get());
    }

    /**
     * The parameter names mirror the provider fields but hold the resolved Configuration and
     * helper factory.
     */
    public static SupportSQLiteDatabase provideDatabase(SupportSQLiteOpenHelper.Configuration builderProvider,
                                                        SupportSQLiteOpenHelper.Factory migrationProvider) {
        return dagger.internal.Preconditions.checkNotNull(DatabaseModule.buildDatabase(builderProvider, migrationProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DatabaseFactory create(javax.inject.Provider<SupportSQLiteOpenHelper.Configuration> builderProvider,
                                         javax.inject.Provider<SupportSQLiteOpenHelper.Factory> migrationProvider) {
        return new DatabaseFactory(builderProvider, migrationProvider);
    }
}
