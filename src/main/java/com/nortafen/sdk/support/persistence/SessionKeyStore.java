/*
 * Keeps per-reader session secrets in preferences, and key credentials and the current session in
 * memory. Secrets live under a key derived from the reader UUID. Credentials enter through
 * storeResponse and leave through DeviceData.clear, which also drops that reader's secret. The
 * Completable methods do nothing until they are subscribed to. Every read of the map or the
 * session holds this store's monitor.
 */
package com.nortafen.sdk.support.persistence;

import android.content.SharedPreferences;

import com.nortafen.sdk.residential.key.Key2;
import com.nortafen.sdk.residential.key.KeyCredentials;
import com.nortafen.sdk.residential.key.network.KeyListMapper;
import com.nortafen.sdk.residential.key.network.KeyScheduleRecord;
import com.nortafen.sdk.residential.session.Session2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Completable;
import retrofit2.Response;

/**
 * Per-reader session secrets (Base64, one preference key per reader UUID), the key credentials
 * of the readers and the current session.
 */
public class SessionKeyStore {
    private final SharedPreferences preferences;
    /**
     * Guarded by this store's monitor; the synchronized methods and the blocks in storeResponse
     * and DeviceData.clear all lock on the same object.
     */
    private final Map<UUID, KeyCredentials> keys = new HashMap<>();
    private Session2 session;

    public SessionKeyStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * For example, a reader UUID u gives the preference key "com.nortafen.SESSION_SECRET."
     * followed by u's string form.
     */
    private static String secretKey(UUID uuid) {
        return "com.nortafen.SESSION_SECRET." + uuid;
    }

    /**
     * The edit is returned unapplied, so nothing is stored until the caller calls apply or commit
     * on the editor.
     */
    public SharedPreferences.Editor putSecret(UUID uuid, String secret) {
        return preferences.edit().putString(secretKey(uuid), secret);
    }

    public SharedPreferences.Editor removeSecret(UUID uuid) {
        return preferences.edit().remove(secretKey(uuid));
    }

    /**
     * The secret is written only when the Completable is subscribed to, and then with apply.
     */
    public Completable save(UUID uuid, String secret) {
        return Completable.fromAction(() -> putSecret(uuid, secret).apply());
    }

    public Value<String> findPrecomputedSecret(UUID uuid) {
        return new Value<>(preferences.getString(secretKey(uuid), null));
    }

    public synchronized Value<KeyCredentials> findKey(UUID uuid) {
        return new Value<>(keys.get(uuid));
    }

    public synchronized Value<Session2> currentSession() {
        return new Value<>(session);
    }

    /** Keeps the credentials of each lock in a key list answer, for the readers' sessions. */
    public Completable storeResponse(Response<KeyScheduleRecord> response) {
        return Completable.fromAction(() -> {
            // Maps the answer against the current session, which may be null, skips keys without
            // credentials, and lets a later key for the same lock id overwrite an earlier one.
            for (Key2 key : new KeyListMapper().mapKeys(currentSession().getValue(), response)) {
                if (key.getCredentials() != null) {
                    synchronized (this) {
                        keys.put(key.getLockStatus().getId(), key.getCredentials());
                    }
                }
            }
        });
    }

    /** What this store keeps for one reader. */
    public DeviceData forDevice(UUID uuid) {
        // Each call returns a new handle bound to that UUID.
        return new DeviceData(uuid);
    }

    public Completable reset(UUID uuid) {
        return Completable.fromAction(() -> forDevice(uuid).clear());
    }

    public final class DeviceData {
        private final UUID uuid;

        DeviceData(UUID uuid) {
            this.uuid = uuid;
        }

        /**
         * Drops the in-memory credentials under the store's lock, then applies removal of the
         * stored secret.
         */
        public void clear() {
            synchronized (SessionKeyStore.this) {
                keys.remove(uuid);
            }
            removeSecret(uuid).apply();
        }
    }

    /** A value that may be missing. */
    public static final class Value<T> {
        /**
         * May be null; the wrapper itself is always returned, so callers test getValue.
         */
        private final T value;

        Value(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
