/*
 * Defines the app database schema at version 3 for the SupportSQLiteOpenHelper. onCreate builds
 * the reader, organization, device_credential and capability tables in their current form.
 * onUpgrade brings older files forward one version step at a time.
 */
package com.nortafen.sdk.commercial.session;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;

public class DatabaseHelper extends SupportSQLiteOpenHelper.Callback {

    DatabaseHelper() {
        // The version passed here is compared with the stored one: when it is higher, onUpgrade
        // runs, so every schema change needs a higher number and a matching onUpgrade step.
        super(3);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        // Each reader row points to an organization id, and isUpgradeAvailable may hold only 0 or
        // 1; CachedReaderSource writes 1L or 0L to match.
        database.execSQL("CREATE TABLE reader "
                + "(\n"
                + "  id TEXT NOT NULL PRIMARY KEY,\n"
                + "  name TEXT NOT NULL,\n"
                + "  organization TEXT NOT NULL,\n"
                + "  firmwareVersion TEXT NOT NULL,\n"
                + "  isUpgradeAvailable INTEGER NOT NULL CHECK (isUpgradeAvailable IN (0,1)),\n"
                + "  FOREIGN KEY (organization) REFERENCES organization(id)\n"
                + ")");
        database.execSQL("CREATE TABLE organization "
                + "(\n"
                + "  id TEXT NOT NULL PRIMARY KEY,\n"
                + "  name TEXT NOT NULL\n"
                + ")");
        // Only id is required in device_credential; the other columns added at version 3 may be
        // null, apart from credential_type, which defaults to 'UNKNOWN'.
        database.execSQL("CREATE TABLE device_credential "
                + "(\n"
                + "  id TEXT NOT NULL PRIMARY KEY,\n"
                + "  organization TEXT,\n"
                + "  credential_type TEXT NOT NULL DEFAULT 'UNKNOWN',\n"
                + "  facility_code TEXT,\n"
                + "  card_number TEXT,\n"
                + "  credential_data TEXT,\n"
                + "  credential_data_bit_length INTEGER,\n"
                + "  label TEXT\n"
                + ")");
        // The composite key allows one status row per capability type for each device credential.
        database.execSQL("CREATE TABLE capability "
                +  "(\n"
                + "  device_credential TEXT,\n"
                + "  type TEXT NOT NULL,\n"
                + "  status TEXT NOT NULL,\n"
                + "  PRIMARY KEY (device_credential, type),\n"
                + "  FOREIGN KEY (device_credential) REFERENCES device_credential(id)\n"
                + ")");
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        // The checks are independent, not else-if, so a file at version 1 runs both steps in
        // order: for example, 1 to 3 first creates capability, then adds the six device_credential
        // columns.
        if (oldVersion < 2) {
            database.execSQL("CREATE TABLE capability "
                    + "(\n"
                    + "  device_credential TEXT,\n"
                    + "  type TEXT NOT NULL,\n"
                    + "  status TEXT NOT NULL,\n"
                    + "  PRIMARY KEY (device_credential, type),\n"
                    + "  FOREIGN KEY (device_credential) REFERENCES device_credential(id)\n"
                    + ")");
        }
        if (oldVersion < 3) {
            // These columns match the ones onCreate defines, so an upgraded version-2 table ends
            // with the same column names as a freshly created one.
            database.execSQL("ALTER TABLE device_credential ADD credential_type TEXT DEFAULT 'UNKNOWN'");
            database.execSQL("ALTER TABLE device_credential ADD facility_code TEXT");
            database.execSQL("ALTER TABLE device_credential ADD card_number TEXT");
            database.execSQL("ALTER TABLE device_credential ADD credential_data TEXT");
            database.execSQL("ALTER TABLE device_credential ADD credential_data_bit_length INTEGER");
            database.execSQL("ALTER TABLE device_credential ADD label TEXT");
        }
    }
}
