/*
 * Produces the SupportSQLiteOpenHelper.Configuration for the "smartreader" database: get() fetches
 * a Context and a DatabaseHelper from their providers and passes both to
 * DatabaseModule.buildDatabaseBuilder. DatabaseFactory takes a Configuration of this type together
 * with a SupportSQLiteOpenHelper.Factory, such as the one from MigrationFactory, and opens the
 * database from the pair.
 */
package com.nortafen.sdk.commercial.injection;

import android.arch.persistence.db.SupportSQLiteOpenHelper;

import com.nortafen.sdk.commercial.session.DatabaseHelper;

public final class DatabaseBuilderFactory implements dagger.internal.Factory<SupportSQLiteOpenHelper.Configuration> {
    private final javax.inject.Provider<android.content.Context> contextProvider;

    /**
     * The DatabaseHelper becomes the open helper's callback, so its create and upgrade hooks run
     * when the database is first opened from this Configuration.
     */
    private final javax.inject.Provider<DatabaseHelper> settingsProvider;

    public DatabaseBuilderFactory(javax.inject.Provider<android.content.Context> contextProvider,
                                  javax.inject.Provider<DatabaseHelper> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SupportSQLiteOpenHelper.Configuration get() {
        return provideDatabaseBuilder(contextProvider, settingsProvider);
    }

    public static SupportSQLiteOpenHelper.Configuration provideDatabaseBuilder(javax.inject.Provider<android.content.Context> contextProvider,
                                                                               javax.inject.Provider<DatabaseHelper> settingsProvider) {
        return provideDatabaseBuilder(contextProvider.get(), settingsProvider.get());
    }

    /**
     * Each call builds a new Configuration object; nothing here opens or touches the database
     * file.
     */
    public static SupportSQLiteOpenHelper.Configuration provideDatabaseBuilder(android.content.Context context,
                                                                               DatabaseHelper settings) {
        return dagger.internal.Preconditions.checkNotNull(DatabaseModule.buildDatabaseBuilder(context, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DatabaseBuilderFactory create(javax.inject.Provider<android.content.Context> contextProvider,
                                                javax.inject.Provider<DatabaseHelper> settingsProvider) {
        return new DatabaseBuilderFactory(contextProvider, settingsProvider);
    }
}
