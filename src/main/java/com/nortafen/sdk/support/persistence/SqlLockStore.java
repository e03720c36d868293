package com.nortafen.sdk.support.persistence;

import android.content.Context;
import android.util.Base64;

import com.nortafen.sdk.support.database.model.FeatureRecord;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import net.sqlcipher.Cursor;

/**
 * The session members kept in the secure database: each reader's name, shared secret (Locks),
 * permission certificate (Permissions) and features (LockFeatures), and this phone's registration
 * (Certificates). Nothing is found while no account has opened the database.
 */
public abstract class SqlLockStore implements DeviceSession {
    private final Context context;
    private final RequestSignerFactory signerFactory;

    protected SqlLockStore(Context context, RequestSignerFactory signerFactory) {
        this.context = context;
        this.signerFactory = signerFactory;
    }

    /** Opens the secure database once an account exists. */
    public void connect() {
        SecureDatabase.getInstance(context, signerFactory);
    }

    /** The version the reader is being upgraded to; the protocol reads it as the dotted value. */
    public abstract String getUpgradeVersion();

    private Cursor query(String sql, String... args) {
        SecureDatabase database = SecureDatabase.getInstance(context, signerFactory);
        return database == null ? null : database.getDatabase().rawQuery(sql, args);
    }

    private String read(String sql, String... args) {
        Cursor cursor = query(sql, args);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.NO_WRAP);
    }

    @Override
    public String getName(UUID identifier) {
        return read("SELECT name FROM Locks WHERE _id = ?", identifier.toString());
    }

    @Override
    public CertificateRecord getSecretState(UUID identifier) {
        byte[] certificate = decode(read("SELECT certificate FROM Permissions WHERE lock_id = ?", identifier.toString()));
        return certificate == null ? null : new CertificateRecord(certificate);
    }

    @Override
    public byte[] getSecret(UUID identifier) {
        return decode(read("SELECT LockSharedSecret FROM Locks WHERE _id = ?", identifier.toString()));
    }

    @Override
    public String getMacAddress() {
        return getUpgradeVersion();
    }

    /** The data of the credential this phone presents: the secret it shares with that organization's readers. */
    @Override
    public byte[] getChallenge() {
        File cache = context.getDatabasePath("smartreader");
        if (!cache.exists()) {
            return null;
        }
        try (android.database.sqlite.SQLiteDatabase credentials = android.database.sqlite.SQLiteDatabase.openDatabase(
                cache.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor data = credentials.rawQuery(
                     "SELECT credential_data FROM device_credential WHERE credential_data IS NOT NULL", null)) {
            return data.moveToFirst() ? decode(data.getString(0)) : null;
        }
    }

    /** This phone's certificate as the server signed it. */
    @Override
    public byte[] getResponse() {
        return decode(read("SELECT SignedPublicCertificate FROM Certificates"));
    }

    @Override
    public Set<Prioritized> getServices(UUID uuid) {
        Cursor features = query("SELECT * FROM LockFeatures WHERE lock_id = ?", uuid.toString());
        if (features == null) {
            return Collections.emptySet();
        }
        try {
            return FeatureRecord.loadFeatures(features);
        } finally {
            features.close();
        }
    }

    @Override
    public UUID getClientId() {
        String uuid = read("SELECT UUID FROM Certificates");
        return uuid == null ? null : UUID.fromString(uuid);
    }
}
