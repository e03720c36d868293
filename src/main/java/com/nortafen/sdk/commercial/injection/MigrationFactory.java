/*
 * Supplies a SupportSQLiteOpenHelper.Factory from DatabaseModule.createMigrations; the wrapper
 * holds no fields, so create() returns one shared INSTANCE instead of allocating per request.
 */
package com.nortafen.sdk.commercial.injection;

import android.arch.persistence.db.SupportSQLiteOpenHelper;

import dagger.internal.Factory;

public final class MigrationFactory implements Factory<SupportSQLiteOpenHelper.Factory> {
    @Override
    public SupportSQLiteOpenHelper.Factory get() {
        return provideMigration();
    }

    public static SupportSQLiteOpenHelper.Factory provideMigration() {
        return provideMigrationChecked();
    }

    /**
     * Each call still asks DatabaseModule for a new FrameworkSQLiteOpenHelperFactory; only the
     * MigrationFactory wrapper is shared.
     */
    public static SupportSQLiteOpenHelper.Factory provideMigrationChecked() {
        return dagger.internal.Preconditions.checkNotNull(DatabaseModule.createMigrations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MigrationFactory create() {
        return INSTANCE;
    }

    private static final MigrationFactory INSTANCE = new MigrationFactory();
}
