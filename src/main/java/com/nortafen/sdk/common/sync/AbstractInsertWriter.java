/*
 * Base for writers that store a list as table rows. A subclass supplies the statement for one
 * item, and insertAll runs them all in a single database transaction.
 */
package com.nortafen.sdk.common.sync;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.List;

/**
 * Writes a list as rows, one bound insert statement per item, in one transaction.
 */
public abstract class AbstractInsertWriter<T> implements DataWriter<List<T>> {
    protected final SupportSQLiteDatabase database;

    protected AbstractInsertWriter(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Must return a statement already bound to the item's values, ready for executeInsert.
     */
    protected abstract SupportSQLiteStatement createInsertStatement(T item);

    public Completable insertAll(List<T> items) {
        // fromAction defers the work, so nothing is written until the Completable is subscribed,
        // and each subscription inserts again.
        return Completable.fromAction(() -> {
            database.beginTransaction();
            try {
                for (T item : items) {
                    createInsertStatement(item).executeInsert();
                }
                // Reached only if every insert succeeded. If one throws, endTransaction rolls back
                // all rows and the error goes to the subscriber. An empty list commits an empty
                // transaction.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }

    @Override
    public Completable write(List<T> items) {
        return insertAll(items);
    }
}
