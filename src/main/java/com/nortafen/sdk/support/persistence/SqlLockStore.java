package com.nortafen.sdk.support.persistence;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.nortafen.sdk.support.database.model.FeatureRecord;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

/**
 * The phone's side of a reader session, read from the secure database (its registered certificate,
 * the readers it holds permissions for and their features) and from the credential cache: the
 * data of the credential it presents is the secret it shares with the readers of that organization.
 */
public abstract class SqlLockStore implements DeviceSession {
    private final Context context;
    private final RequestSignerFactory signerFactory;

    public SqlLockStore(Context context, RequestSignerFactory signerFactory) {
        this.context = context;
        this.signerFactory = signerFactory;
    }

    /** Opens the secure database once an account exists. */
    public void connect() {
        SecureDatabase.getInstance(context, signerFactory);
    }

    /** The dotted version of the firmware being sent. */
    public abstract String getUpgradeVersion();

    private String find(String sql, String... args) {
        SecureDatabase database = SecureDatabase.getInstance(context, signerFactory);
        return database == null ? null : first(database.getDatabase().rawQuery(sql, args));
    }

    private static String first(Cursor cursor) {
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
    }

    @Override
    public String getName(UUID identifier) {
        return find("SELECT name FROM Locks WHERE _id = ?", identifier.toString());
    }

    @Override
    public CertificateRecord getSecretState(UUID identifier) {
        byte[] certificate = decode(find("SELECT certificate FROM Permissions WHERE lock_id = ?", identifier.toString()));
        return certificate == null ? null : new CertificateRecord(certificate);
    }

    @Override
    public byte[] getSecret(UUID identifier) {
        return decode(find("SELECT LockSharedSecret FROM Locks WHERE _id = ?", identifier.toString()));
    }

    @Override
    public String getMacAddress() {
        return getUpgradeVersion();
    }

    @Override
    public byte[] getChallenge() {
        File cache = context.getDatabasePath("smartreader");
        if (!cache.exists()) {
            return null;
        }
        try (android.database.sqlite.SQLiteDatabase credentials = android.database.sqlite.SQLiteDatabase.openDatabase(
                cache.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)) {
            return decode(first(credentials.rawQuery(
                    "SELECT credential_data FROM device_credential WHERE credential_data IS NOT NULL", null)));
        }
    }

    @Override
    public byte[] getResponse() {
        return decode(find("SELECT PublicSigningKey FROM Certificates"));
    }

    @Override
    public Set<Prioritized> getServices(UUID uuid) {
        SecureDatabase database = SecureDatabase.getInstance(context, signerFactory);
        if (database == null) {
            return Collections.emptySet();
        }
        try (net.sqlcipher.Cursor features = database.getDatabase().rawQuery(
                "SELECT feature, available FROM LockFeatures WHERE lock_id = ?", new String[]{uuid.toString()})) {
            return FeatureRecord.loadFeatures(features);
        }
    }

    @Override
    public UUID getClientId() {
        String uuid = find("SELECT UUID FROM Certificates");
        return uuid == null ? null : UUID.fromString(uuid);
    }
}
