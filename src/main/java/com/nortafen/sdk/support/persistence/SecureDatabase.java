/*
 * Wraps one SQLCipher-encrypted database behind a synchronized singleton. getInstance opens it
 * with a key built from the signer's account secret and the device serial, and DatabaseOpenHelper
 * creates the schema or migrates it step by step up to version 16. Callers then use insert,
 * update, delete and query; these log problems and return -1 or null instead of throwing when the
 * handle is missing or the call fails. reset closes the handle, clears the singleton and deletes
 * the file, so the next getInstance starts with an empty database.
 */
package com.nortafen.sdk.support.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.support.apiandroidclient.DataSync;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;
import com.nortafen.support.apiandroidclient.account.Account;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteQueryBuilder;

/**
 * An abstraction layer for the encrypted database
 */
public class SecureDatabase {

  // Database version used for onUpgrade when anything has changed in the schema
  private static final int DATABASE_VERSION = 16;

  // Database name
  private static final String DATABASE_NAME = "kevo";

  // Singleton instance
  private static SecureDatabase instance;

  // Database reference
  private SQLiteDatabase database = null;

  // Create a Database Instance with method to support thread safe operations
  // and open the database on creation
  public static synchronized SecureDatabase getInstance(Context context, RequestSignerFactory factory) {
    // The object is reused across calls; only its open handle decides success.
    if (instance == null) {
      instance = new SecureDatabase();
    }

    // openDatabase returns true at once if a handle is already open. On failure the singleton is
    // dropped, so this call returns null and the next call builds a new object and tries again.
    if (!instance.openDatabase(context, factory)) {
      instance = null;
    }

    return instance;
  }

  public static synchronized void deleteDatabase(Context context) {
    // Removes only the file on disk; it neither touches the singleton nor closes an open handle.
    new DatabaseOpenHelper(context, DATABASE_NAME).deleteDatabaseFile();
  }

  public static synchronized void reset(Context context) {
    // The singleton is cleared before closing, so any later getInstance builds a fresh object even
    // if the steps below throw.
    SecureDatabase database = instance;
    instance = null;

    // The file is deleted only when an open handle existed; if the database was never opened,
    // reset just clears the singleton.
    if (null != database && null != database.database) {
      database.database.close();
      database.database = null;
      deleteDatabase(context);
    }
  }

  private synchronized boolean openDatabase(Context context, RequestSignerFactory signerFactory) {
    // Database is already open, so return
    if (this.database != null) {
      // Repeat calls from getInstance stop here, so the key is derived and the file opened only
      // once per object.
      return true;
    }

    // We need an account to generate a key for device so lets attempt to get one.
    Unilog.info("Attempting to get account...");
    // Without an account there is no secret to build the key from, so opening fails and
    // getInstance yields null.
    Account account = signerFactory.createSigner(context);

    if(account == null) {
      Unilog.warn("No account available");
      return false;
    }
    String encryptedUuid = account.getEncryptedSecret();

    // Load the SQLCipher native libraries
    SQLiteDatabase.loadLibs(context);

    // Helper that creates and upgrades the tables
    DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(context, DATABASE_NAME);

    // The key is the account secret followed by the upper-cased device serial. If either changes,
    // the existing file no longer opens with this key and the code falls through to the
    // delete-and-recreate path below.
    String secureKey = encryptedUuid + Build.SERIAL.toUpperCase();

    try {
      // Opens the file, or creates it; onCreate or onUpgrade runs here when the stored version
      // differs from DATABASE_VERSION.
      database = databaseOpenHelper.getWritableDatabase(secureKey);
      return true;
    } catch (Exception e) {
      Unilog.debug(e, "Cannot getWritableDatabase with secureKey");
      Checks.logError(e);
    }

    // if something happen to db, try to reset it
    try {
      // in case the db data has problem. drop it and start anew
      databaseOpenHelper.deleteDatabaseFile();

      // Second attempt on a new, empty file: every stored row is lost, and onCreate builds the
      // schema again.
      database = databaseOpenHelper.getWritableDatabase(secureKey);
      return true;
    } catch (Exception e) {
      Unilog.debug(e, "Unable to open database: ");
    }

    // Both attempts threw; the handle stays null.
    return false;
  }

  /**
   * Owns the schema: onCreate builds the current version-16 tables directly, while onUpgrade
   * replays each step from the stored version forward.
   */
  static class DatabaseOpenHelper extends SQLiteOpenHelper {
    Context context;
    private String name;

    DatabaseOpenHelper(Context context, String name) {
      super(context, name, null, DATABASE_VERSION);
      // Keeps the application context, which the upgrade steps also pass to DataSync.
      this.context = context.getApplicationContext();
      this.name = name;
    }

    public boolean deleteDatabaseFile() {
      Unilog.verbose("Deleting database.");

      File file = new File(this.context.getDatabasePath(name).getPath());

      // Returns false when the file is absent or cannot be removed; only the main database file is
      // deleted.
      return file.exists() && file.delete();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      if (null == db) {
        return;
      }

      // Every table uses IF NOT EXISTS. A failure in any statement is logged and skips the
      // statements after it, so later tables would be missing.
      try {
        db.execSQL("CREATE TABLE IF NOT EXISTS Certificates (" +
            "PrivateKey TEXT, " +
            "PrivateSigningKey TEXT, " +
            "PublicSigningKey TEXT, " +
            "SignedPublicCertificate TEXT, " +
            "UUID TEXT, " +
            "DeviceName TEXT, " +
            "Expiry TEXT, " +
            "DeviceType TEXT" +
        ")");

        // The power columns default to 0, which BatteryChargeStatus and MainPowerStatus map to
        // Unknown; batteryLevel defaults to -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS Locks (" +
            "_id TEXT NOT NULL PRIMARY KEY, " +
            "name TEXT, " +
            "description TEXT, " +
            "LockSharedSecret TEXT, " +
            "activePermissions NUMERIC, " +
            "pendingPermissions NUMERIC, " +
            "rejectedPermissions NUMERIC, " +
            "revokedPermissions NUMERIC, " +
            "HardwareCertificate TEXT, " +
            "brand TEXT, " +
            "firmwareVersion TEXT, " +
            "upgradeVersion TEXT, " +
            "Latitude TEXT, " +
            "Longitude TEXT, " +
            "Timezone TEXT, " +
            "upgradeStatus TEXT, " +
            "NinePlusOne TEXT DEFAULT 'NO', " +
            "availableKeyCount TEXT DEFAULT '0', " +
            "totalKeyCount TEXT DEFAULT '0', " +
            "maxKeyCount TEXT DEFAULT '0', " +
            "remainingKeyCount TEXT DEFAULT '0', " +
            "boltState TEXT, " +
            "boltStateTime TEXT, " +
            "hardwareType NUMERIC DEFAULT 0, " +
            "sequenceNumber NUMERIC DEFAULT 0, " +
            "historySequenceNumber NUMERIC DEFAULT 0, " +
            "batteryLevel INTEGER DEFAULT -1, " +
            "batteryChargeStatus INTEGER DEFAULT 0, " +
            "mainPowerStatus INTEGER DEFAULT 0" +
        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS Permissions (" +
            "_id TEXT NOT NULL PRIMARY KEY, " +
            "lock_id TEXT, " +
            "name TEXT, " +
            "message TEXT, " +
            "certificate TEXT, " +
            "grantee_id TEXT, " +
            "grantee_firstname TEXT, " +
            "grantee_lastname TEXT, " +
            "grantee_username TEXT, " +
            "grantor_id TEXT, " +
            "grantor_firstname TEXT, " +
            "grantor_lastname TEXT, " +
            "grantor_username TEXT, " +
            "status TEXT, " +
            "type TEXT, " +
            "validFrom TEXT, " +
            "validTo TEXT, " +
            "start TEXT, " +
            "end TEXT, " +
            "expiry TEXT, " +
            "upgradeStatus TEXT" +
        ")");

        // Keyed by permission_id, so each permission holds at most one device row.
        db.execSQL("CREATE TABLE IF NOT EXISTS Devices (" +
            "permission_id TEXT NOT NULL PRIMARY KEY, " +
            "lock_id TEXT, " +
            "deviceDbuToken TEXT, " +
            "deviceVerificationToken TEXT, " +
            "grantee_device_id TEXT, " +
            "grantor_user_id TEXT, " +
            "certificate TEXT, " +
            "status TEXT, " +
            "name TEXT" +
        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS Profile (" +
            "UserID TEXT NOT NULL PRIMARY KEY, " +
            "Username TEXT, " +
            "FirstName TEXT, " +
            "LastName TEXT, " +
            "Verified NUMERIC" +
        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS Users (" +
            "_id TEXT NOT NULL PRIMARY KEY, " +
            "Username TEXT, " +
            "FirstName TEXT, " +
            "LastName TEXT" +
        ")");

        // No primary key, so the same lock_id and feature pair can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS LockFeatures (" +
            "lock_id TEXT NOT NULL, " +
            "feature NUMERIC NOT NULL DEFAULT '0', " +
            "available TEXT NOT NULL DEFAULT 'NO', " +
            "requiredVersion TEXT DEFAULT '0.0.1', " +
            "reason NUMERIC NOT NULL DEFAULT '0'" +
        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS UserFeatures (" +
            "user_id TEXT NOT NULL, " +
            "feature NUMERIC NOT NULL DEFAULT '0', " +
            "available TEXT NOT NULL DEFAULT 'NO', " +
            "requiredVersion TEXT DEFAULT '0.0.1', " +
            "reason NUMERIC NOT NULL DEFAULT '0'" +
        ")");
      } catch (Exception e) {
        Unilog.debug(e, "failed to create database");
      }
    }

    /**
     * Each oldVersion < n block runs whenever the stored version is below n, so the steps add up.
     * For example, a version 11 database runs the blocks for 12, 13, 14, 15 and 16, in that order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Add the LockFeatures table if it doesn't exist
      if (oldVersion < 3) {
        db.execSQL("CREATE TABLE IF NOT EXISTS LockFeatures (" +
            "lock_id TEXT NOT NULL, " +
            "feature NUMERIC NOT NULL DEFAULT '0', " +
            "available TEXT NOT NULL DEFAULT 'NO', " +
            "requiredVersion TEXT DEFAULT '0.0.1', " +
            "reason NUMERIC NOT NULL DEFAULT '0'" +
        ")");
      }
      if (oldVersion < 4) {
        // Existing user rows are discarded; the table is rebuilt empty.
        db.execSQL("DROP TABLE Users");
        db.execSQL("CREATE TABLE IF NOT EXISTS Users (" +
            "_id TEXT NOT NULL PRIMARY KEY, " +
            "Username TEXT, " +
            "FirstName TEXT, " +
            "LastName TEXT" +
            ")");
      }
      if (oldVersion < 5) {
        db.execSQL("ALTER TABLE Permissions ADD start TEXT");
        db.execSQL("ALTER TABLE Permissions ADD end TEXT");

        // Existing permission rows have null start and end until filled; a sync is requested
        // through DataSync with the helper's context.
        DataSync.requestSync(this.context);
      }
      if (oldVersion < 6) {

        // Add bolt state and its time to locks
        db.execSQL("ALTER TABLE Locks ADD boltState TEXT");
        db.execSQL("ALTER TABLE Locks ADD boltStateTime TEXT");

        DataSync.requestSync(this.context);
      }

      if (oldVersion < 7) {
        // Add the UserFeatures table if it doesn't exist
        db.execSQL("CREATE TABLE IF NOT EXISTS UserFeatures (" +
            "user_id TEXT NOT NULL, " +
            "feature NUMERIC NOT NULL DEFAULT '0', " +
            "available TEXT NOT NULL DEFAULT 'NO', " +
            "requiredVersion TEXT DEFAULT '0.0.1', " +
            "reason NUMERIC NOT NULL DEFAULT '0'" +
          ")");
      }
      if (oldVersion < 8) {
        // Add DeviceName, expiry, device name
        db.execSQL("ALTER TABLE Certificates ADD DeviceName TEXT");
        db.execSQL("ALTER TABLE Certificates ADD Expiry TEXT");
        db.execSQL("ALTER TABLE Devices ADD name TEXT");
      }
      if (oldVersion < 9) {

        // Add hardware type and device type
        db.execSQL("ALTER TABLE Locks ADD hardwareType NUMERIC DEFAULT 0");
        // Block 10 depends on this: when upgrading from version 8 or lower, DeviceType is added
        // here, and the check below finds it and skips a second ALTER.
        db.execSQL("ALTER TABLE Certificates ADD DeviceType TEXT");
      }
      if (oldVersion < 10) {
        // check if DeviceType exists before adding column
        if (!hasDeviceTypeColumn(db)) {
          db.execSQL("ALTER TABLE Certificates ADD DeviceType TEXT");
        }
      }
      if (oldVersion < 11) {
        // add upgrade for Lock
        db.execSQL("ALTER TABLE Locks ADD upgradeVersion TEXT");
      }

      if (oldVersion < 12) {
        // add sequenceNumber and historySequenceNumber
        db.execSQL("ALTER TABLE Locks ADD sequenceNumber NUMERIC DEFAULT 0");
        db.execSQL("ALTER TABLE Locks ADD historySequenceNumber NUMERIC DEFAULT 0");
      }

      // The Devices table is rebuilt to gain its primary key, since SQLite's ALTER TABLE cannot
      // add one. If the old table holds two rows with the same permission_id, the copy fails on
      // the new key.
      if (oldVersion < 13) {
        // add Devices table's primary key

        recreateTable(db, "Devices", "CREATE TABLE IF NOT EXISTS Devices (" +
            "permission_id TEXT NOT NULL PRIMARY KEY, " +
            "lock_id TEXT, " +
            "deviceDbuToken TEXT, " +
            "deviceVerificationToken TEXT, " +
            "grantee_device_id TEXT, " +
            "grantor_user_id TEXT, " +
            "certificate TEXT, " +
            "status TEXT, " +
            "name TEXT" +
        ")", Arrays.asList("permission_id", "lock_id", "deviceDbuToken",
            "deviceVerificationToken", "grantee_device_id", "grantor_user_id", "certificate",
            "status", "name"));
      }

      if (oldVersion < 14) {
        // The DEFAULT values fill these columns in existing lock rows: -1 for batteryLevel and 0
        // for both status columns.
        db.execSQL("ALTER TABLE Locks ADD COLUMN batteryLevel INTEGER DEFAULT -1;");
        db.execSQL("ALTER TABLE Locks ADD COLUMN batteryChargeStatus INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE Locks ADD COLUMN mainPowerStatus INTEGER DEFAULT 0;");
      }

      // Every listed column must already exist in the old table, because the copy selects them by
      // name.
      if (oldVersion < 15) {
        // Recreate the Certificates table with the current schema
        recreateTable(db, "Certificates", "CREATE TABLE IF NOT EXISTS Certificates (" +
            "PrivateKey TEXT, " +
            "PrivateSigningKey TEXT, " +
            "PublicSigningKey TEXT, " +
            "SignedPublicCertificate TEXT, " +
            "UUID TEXT, " +
            "DeviceName TEXT, " +
            "Expiry TEXT, " +
            "DeviceType TEXT" +
            ")",  Arrays.asList("PrivateKey", "PrivateSigningKey", "PublicSigningKey", "SignedPublicCertificate",
            "UUID", "DeviceName", "Expiry", "DeviceType"));
      }

      if (oldVersion < 16) {
        // Recreate the Profile table with the current schema
        recreateTable(db, "Profile", "CREATE TABLE IF NOT EXISTS Profile (" +
            "UserID TEXT NOT NULL PRIMARY KEY, " +
            "Username TEXT, " +
            "FirstName TEXT, " +
            "LastName TEXT, " +
            "Verified NUMERIC" +
            ")", Arrays.asList("UserID", "Username", "FirstName", "LastName", "Verified"));
      }
    }

    /**
     * Rename, create, copy, drop. The INSERT gives no target column list, so the order of columns
     * must match the column order in schema.
     */
    private void recreateTable(SQLiteDatabase db, String tableName, String schema, List<String> columns) {
      db.execSQL("ALTER TABLE " + tableName + " RENAME TO temp_table");
      db.execSQL(schema);
      db.execSQL("INSERT INTO " + tableName + " SELECT " + joinColumns(columns) + " FROM temp_table");
      db.execSQL("DROP TABLE temp_table");
    }

    private String joinColumns(List<String> columns) {
      StringBuilder builder = new StringBuilder();
      for (String column : columns) {
        builder.append(column);
        // The separator goes after every column except the last. For example, ["a", "b", "c"]
        // becomes "a, b, c".
        if(columns.indexOf(column) != columns.size() - 1) {
          builder.append(", ");
        }
      }
      return builder.toString();
    }

    /**
     * Checks if the Certificates table has the DeviceType column
     */
    private boolean hasDeviceTypeColumn(SQLiteDatabase db) {
      // LIMIT 0 returns no rows, but the cursor still carries the table's column names, which is
      // all getColumnIndex needs.
      try (Cursor cursor = db.rawQuery("SELECT * FROM Certificates LIMIT 0", null)) {
        int columnIndex = cursor.getColumnIndex("DeviceType");
        return columnIndex != -1;
      } catch (Exception e) {
        Unilog.debug(e, "error: ");
      }
      // Errors count as "absent", so block 10 then tries to add the column.
      return false;
    }

  }

  /**
   * Returns the new row id, or -1 after a logged exception or when no handle is open.
   */
  public long insert(String tableName, ContentValues values) {
    Unilog.verbose("insert: " + values.keySet());
    if (null != database) {
      try {
        // CONFLICT_FAIL aborts the insert when a constraint such as a primary key is violated;
        // this path also returns -1.
        return database.insertWithOnConflict(tableName, "", values, SQLiteDatabase.CONFLICT_FAIL);
      } catch (Exception e) {
        Unilog.debug(e, "insertion failed: ");
      }
    } else {
      Unilog.wtf("insert: The database is null!!");
      Checks.reportError();
    }
    return -1;
  }

  /**
   * whereClause is passed raw, with no bind arguments, and a null clause updates every row.
   * Returns the number of affected rows, or -1 on failure.
   */
  public long update(String tableName, ContentValues values, String whereClause) {
    Unilog.verbose("update: " + values.keySet());
    if (null != database) {
      try {
        return database.update(tableName, values, whereClause, null);
      } catch (Exception e) {
        Unilog.debug(e, "cannot update: ");
      }
    } else {
      Unilog.wtf("update: The database is null!!");
      Checks.reportError();
    }
    return -1;
  }

  /**
   * A null whereClause deletes every row in the table. Returns the number of deleted rows, or -1
   * on failure.
   */
  public long delete(String tableName, String whereClause) {
    if (null != database) {
      try {
        return database.delete(tableName, whereClause, null);
      } catch (Exception e) {
        Unilog.debug(e, "cannot delete: ");
      }
    } else {
      Unilog.wtf("delete: The database is null!!");
      Checks.reportError();
    }
    return -1;
  }

  /**
   * Returns null when no handle is open or the query throws, so callers must check for null and
   * close any cursor they get back. The query applies no grouping or ordering.
   */
  public Cursor query(String tableName, String[] projection, String selection) {
    Cursor cursor = null;
    if (null != database) {
      SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
      queryBuilder.setTables(tableName);
      try {
        cursor = queryBuilder.query(database, projection, selection, null, null, null, null);
      } catch (Exception e) {
        Unilog.debug(e, "cannot query: ");
      }
    } else {
      Unilog.wtf("query: The database is null!!");
      Checks.reportError();
    }
    return cursor;
  }

  /**
   * Raw handle for code in this package, with none of the null checks or logging of the wrappers
   * above.
   */
  SQLiteDatabase getDatabase() {
    return database;
  }
}
