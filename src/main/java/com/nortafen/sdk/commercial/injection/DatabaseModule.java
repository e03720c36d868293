/*
 * Static recipe for the SQLite database: createMigrations supplies the framework open-helper
 * factory, buildDatabaseBuilder describes a database named "smartreader" whose lifecycle hooks go
 * to a DatabaseHelper, and buildDatabase combines the two into a helper and opens it for writing.
 */
package com.nortafen.sdk.commercial.injection;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;
import android.content.Context;

import com.nortafen.sdk.commercial.session.DatabaseHelper;

public abstract class DatabaseModule {

    static SupportSQLiteDatabase buildDatabase(SupportSQLiteOpenHelper.Configuration builder,
                                               SupportSQLiteOpenHelper.Factory migration) {
        // getWritableDatabase creates or upgrades the file through the callback on first open, so
        // exceptions from those steps propagate out of this call.
        return migration.create(builder).getWritableDatabase();
    }

    static SupportSQLiteOpenHelper.Configuration buildDatabaseBuilder(Context context,
                                                                      DatabaseHelper settings) {
        return SupportSQLiteOpenHelper.Configuration
            .builder(context)
            .name("smartreader")
            .callback(settings)
            .build();
    }

    static SupportSQLiteOpenHelper.Factory createMigrations() {
        return new FrameworkSQLiteOpenHelperFactory();
    }
}
