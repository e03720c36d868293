/*
 * Writes a plain SQLite file at the app's database path with a version-15 Profile table and one
 * row. It then opens the file through SecureDatabase so its upgrade runs. The schema read back
 * must declare UserID as a NOT NULL primary key. The original row must still be readable through
 * the SQLCipher cursor. reset is called at both ends of the test.
 */
package com.nortafen.sdk.support.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortafen.support.apiandroidclient.account.Account;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureDatabaseTest {

    @Test
    public void aVersion15DatabaseGetsTheCurrentProfileTableAndKeepsItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        SecureDatabase.reset(context);
        File file = context.getDatabasePath("kevo");
        // openOrCreateDatabase does not create missing parent directories, and a fresh test app
        // may not have its databases directory yet.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Profile (UserID TEXT, Username TEXT, FirstName TEXT, LastName TEXT, Verified NUMERIC)");
        old.execSQL("INSERT INTO Profile VALUES ('user-1', 'gus@example.com', 'Gus', 'Grey', 1)");
        // Stamping user_version 15 is what makes the file look like an older database when
        // SecureDatabase opens it.
        old.setVersion(15);
        // Closing releases the file before SecureDatabase opens it.
        old.close();

        SecureDatabase database = SecureDatabase.getInstance(context,
                c -> new Account("id", "secret", "token", "key", "c2VjcmV0"));

        try (SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor schema = upgraded.rawQuery("SELECT sql FROM sqlite_master WHERE name = 'Profile'", null)) {
            assertTrue(schema.moveToFirst());
            // The current table definition is checked by its stored CREATE text in sqlite_master.
            assertTrue(schema.getString(0).contains("UserID TEXT NOT NULL PRIMARY KEY"));
        }
        try (net.sqlcipher.Cursor rows = database.query("Profile", null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("gus@example.com", rows.getString(rows.getColumnIndex("Username")));
        }
        SecureDatabase.reset(context);
    }
}
