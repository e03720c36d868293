/*
 * Runs a SqlDelight query when a Maybe is subscribed and turns the rows into a list through a
 * caller-supplied RowMapper. The emitted list holds one element per row, in cursor order. When the
 * query returns no rows, the Maybe completes without a value.
 */
package com.nortafen.sdk.commercial.session;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import com.squareup.sqldelight.SqlDelightQuery;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.List;

public class CursorQuery<T> implements MaybeOnSubscribe<List<T>>
{
    public interface RowMapper<T> {
        /**
         * The mapper reads only the current row; the loop in subscribe advances the cursor.
         */
        T from(Cursor cursor);
    }

    private final SupportSQLiteDatabase database;
    private final SqlDelightQuery query;
    private final RowMapper<T> rowMapper;

    public CursorQuery(SupportSQLiteDatabase database, SqlDelightQuery query, RowMapper<T> rowMapper) {
        this.database = database;
        this.query = query;
        this.rowMapper = rowMapper;
    }

    @Override public void subscribe(final MaybeEmitter<List<T>> emitter) throws Exception {
        final Cursor cursor = database.query(query);

        // Zero rows give an empty Maybe rather than an empty list, so callers must handle
        // completion without a value.
        if (cursor.getCount() == 0) {
            emitter.onComplete();
            cursor.close();
            return;
        }

        // The list is sized to the row count known from getCount, so it does not grow while rows
        // are added.
        List<T> results = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // An exception thrown by the mapper propagates out of subscribe, and Maybe.create
            // reports it as an error.
            results.add(rowMapper.from(cursor));
        }
        emitter.onSuccess(results);
        cursor.close();

        emitter.setCancellable(new Cancellable() {
            @Override public void cancel() {
                cursor.close();
            }
        });
    }
}
