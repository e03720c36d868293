package com.nortafen.sdk.support.persistence;

import net.sqlcipher.Cursor;

public final class CursorExtensionsKt {

    // Returns the string stored in the column with the given name
    public static final String getStringAtColumnNamed(Cursor receiver$0, String columnName) {
        // The column index is looked up by name on every call.
        return receiver$0.getString(receiver$0.getColumnIndex(columnName));
    }
}
