/*
 * Writes permissions, per-reader shared secrets and the phone's certificate registration into the
 * secure database. Every method first calls database(), which fails when no account has opened it.
 * Saving a permission replaces that permission's row and upserts its reader's secret. Removal
 * deletes every Permissions and Locks row outside a given keep-set.
 */
package com.nortafen.sdk.support.persistence;

import android.content.ContentValues;
import android.content.Context;

import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.support.secrets.CertificateRegistration;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Keeps the reader permissions (Permissions table, keyed by permission id, with the reader as
 * lock_id), each reader's shared secret (Locks table) and this device's certificate in the secure
 * database, which opens once an account exists.
 */
public class PermissionStore {
    private final Context context;
    private final RequestSignerFactory signerFactory;

    public PermissionStore(Context context, RequestSignerFactory signerFactory) {
        this.context = context;
        this.signerFactory = signerFactory;
    }

    /**
     * Throws IllegalStateException instead of returning null, so every public method here fails
     * the same way when no account exists yet.
     */
    private SQLiteDatabase database() {
        SecureDatabase database = SecureDatabase.getInstance(context, signerFactory);
        if (database == null) {
            throw new IllegalStateException("No account to open the secure database with");
        }
        return database.getDatabase();
    }

    public void savePermission(Permission permission) {
        SQLiteDatabase database = database();
        ContentValues row = new ContentValues();
        row.put("_id", permission.getId());
        row.put("lock_id", permission.getHardwareId());
        row.put("certificate", permission.getCertificate());
        row.put("expiry", permission.getExpiry());
        // Deleting any row with the same permission id before the insert turns the CONFLICT_FAIL
        // insert into a full replacement of that row.
        database.delete("Permissions", "_id = ?", new String[]{permission.getId()});
        database.insertWithOnConflict("Permissions", null, row, SQLiteDatabase.CONFLICT_FAIL);
        ContentValues lock = new ContentValues();
        lock.put("_id", permission.getHardwareId());
        lock.put("LockSharedSecret", permission.getSharedSecret());
        // The update writes only _id and LockSharedSecret, so other columns of an existing Locks
        // row, such as name, are kept; a new row is inserted only when no row matched.
        if (database.update("Locks", lock, "_id = ?", new String[]{permission.getHardwareId()}) == 0) {
            database.insertWithOnConflict("Locks", null, lock, SQLiteDatabase.CONFLICT_FAIL);
        }
    }

    /**
     * Keeps only the given permissions (reader id to permission id) and their readers' secrets.
     */
    public void removePermissions(Map<String, String> permissionsByReader) {
        SQLiteDatabase database = database();
        // One placeholder per value: for {"R1"→"P1", "R2"→"P2"}, Permissions keeps P1 and P2 and
        // Locks keeps R1 and R2, and every other row of each table is deleted.
        database.delete("Permissions", notIn("_id", permissionsByReader.values()), permissionsByReader.values().toArray(new String[0]));
        database.delete("Locks", notIn("_id", permissionsByReader.keySet()), permissionsByReader.keySet().toArray(new String[0]));
    }

    public void removeAllPermissions() {
        // With an empty map, both clauses become "_id NOT IN ()" with no arguments, which SQLite
        // treats as true for every row, so both tables are emptied.
        removePermissions(Collections.emptyMap());
    }

    public void saveCertificate(CertificateRegistration registration) {
        SQLiteDatabase database = database();
        ContentValues row = new ContentValues();
        row.put("UUID", registration.getUuid().toString());
        row.put("PrivateKey", registration.getPrivateKey());
        row.put("PrivateSigningKey", registration.getMasterKey());
        row.put("PublicSigningKey", registration.getPem());
        row.put("SignedPublicCertificate", registration.getSignedCertificate());
        // Clearing the table before the insert leaves at most one registration, which is the one
        // the single-row reads of Certificates return.
        database.delete("Certificates", null, null);
        database.insertWithOnConflict("Certificates", null, row, SQLiteDatabase.CONFLICT_FAIL);
    }

    private static String notIn(String column, Collection<String> values) {
        // For three values and column "_id", this returns "_id NOT IN (?, ?, ?)"; the caller binds
        // the values in the same collection order.
        return column + " NOT IN (" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
    }
}
