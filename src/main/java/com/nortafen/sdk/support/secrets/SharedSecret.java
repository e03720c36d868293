/*
 * Produces the shared secret bytes for a session through SecretBuilder, along with a flag telling
 * whether the value was newly computed. build tries three sources in order. The first is
 * derivation from a preset packet and the session challenge. The second is a precomputed Base64
 * value in SessionKeyStore, which is the only result marked not fresh. The third is a value
 * computed from the stored KeyCredentials. Packets are read through Message2 tag 53, and the
 * crypto work is done by CryptoHelper.
 */
package com.nortafen.sdk.support.secrets;

import android.util.Base64;

import com.nortafen.sdk.residential.key.KeyCredentials;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.Checks;

import java.util.UUID;

public final class SharedSecret {

    private final byte[] secret;
    /**
     * True when build computed the secret, false when it was taken from the precomputed cache.
     */
    private final boolean fresh;

    private SharedSecret(byte[] secret, boolean fresh) {
        this.fresh = fresh;
        this.secret = secret;
    }

    // Reads the value stored under tag 53 of the given packet
    private static byte[] readSecretTag(byte[] key) {
        return new Message2(key).get((byte) 53);
    }

    public byte[] getSecret() {
        Unilog.verbose("Secret retrieved");
        return secret;
    }

    public boolean isFresh() {
        return fresh;
    }

    /**
     * A 32-byte public key and a 32-byte private key. The constructor enforces both lengths
     * through Checks.check.
     */
    public static final class KeyBytes {
        private byte[] publicKey;
        private byte[] privateKey;

        public KeyBytes(byte[] publicKey, byte[] privateKey) {
            Checks.check(publicKey.length == 32 && privateKey.length == 32);
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }

        public byte[] getPublicKey() {
            return publicKey;
        }

        public byte[] getPrivateKey() {
            return privateKey;
        }
    }

    /**
     * The key pair is needed only on the preset path. The UUID selects the cache entries on the
     * other two paths.
     */
    public static class SecretBuilder {
        private final DeviceSession protocol;
        private final CryptoHelper cipher;
        private final SessionKeyStore cache;
        private KeyBytes keyPair;
        private UUID uuid;
        private byte[] presetSecret;

        public SecretBuilder(DeviceSession protocol, CryptoHelper cipher, SessionKeyStore cache) {
            this.protocol = protocol;
            this.cipher = cipher;
            this.cache = cache;
        }

        /**
         * Encrypts the session challenge with the tag-53 value from the given packet. It then
         * takes HMAC-SHA256 of that result, keyed with the private key followed by the public key,
         * which makes 64 key bytes.
         */
        private byte[] deriveSecret(byte[] key, KeyBytes keyBytes) {
            byte[] secretKey = readSecretTag(key);
            byte[] data = protocol.getChallenge();
            data = cipher.encrypt(data, secretKey);
            byte[] hmacKey = ByteUtils.concat(keyBytes.getPrivateKey(), keyBytes.getPublicKey());
            return cipher.hmacSha256(data, hmacKey);
        }

        /**
         * Returns null when no cache was injected or when it has no precomputed value for this
         * UUID.
         */
        private byte[] loadPrecomputedSecret(UUID uuid) {
            if (cache != null) {
                String secret = cache.findPrecomputedSecret(uuid).getValue();
                if (secret != null) {
                    Unilog.info("Precomputed Secret Bytes are available");
                    return Base64.decode(secret, Base64.DEFAULT);
                }
            }
            return null;
        }

        /**
         * Returns null when no KeyCredentials entry is stored for the UUID. Otherwise it encrypts
         * the current session certificate's encoded key with tag 53 of the session key, then
         * decrypts the result with the credential's mobile-device secret.
         */
        private byte[] computeFromKeyPresent(UUID uuid) {
            Unilog.info("Creating KeyPresent secret bytes");
            KeyCredentials keyPresent = fetchKeyPresent(uuid);
            if (keyPresent == null) {
                return null;
            }

            byte[] keyPresentSecret = Base64.decode(keyPresent.getSecretForMobileDevice(), Base64.DEFAULT);
            // Reads the certificate through the current session held in the key store, so a
            // session must already be present there.
            byte[] keyPresentCd = Base64.decode(cache.currentSession().getValue().getCertificate().getEncodedKey(), Base64.DEFAULT);
            byte[] key = readSecretTag(protocol.getKey());
            byte[] encryptedCd = cipher.encrypt(keyPresentCd, key);
            return cipher.decrypt(encryptedCd, keyPresentSecret);
        }

        private KeyCredentials fetchKeyPresent(UUID uuid) {
            return cache.findKey(uuid).getValue();
        }

        public SecretBuilder withKeyPair(KeyBytes keyPair) {
            this.keyPair = keyPair;
            return this;
        }

        public SecretBuilder withUuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        public SecretBuilder withPresetSecret(byte[] presetSecret) {
            this.presetSecret = presetSecret;
            return this;
        }

        /**
         * A preset secret takes priority and requires withKeyPair to have been called first.
         * Without one, a cached value wins over computing from KeyCredentials. On the last path
         * the secret can be null while the result is still marked fresh.
         */
        public SharedSecret build() {
            byte[] secret;
            if (presetSecret != null) {
                return new SharedSecret(deriveSecret(presetSecret, keyPair), true);
            }

            secret = loadPrecomputedSecret(uuid);
            if (secret == null) {
                return new SharedSecret(computeFromKeyPresent(uuid), true);
            }

            return new SharedSecret(secret, false);
        }
    }
}
