/*
 * Encrypts each log line before another tree sees it. initEncryption makes a fresh 256-bit AES key
 * for CBC mode, wraps it with the embedded RSA public key, and logs the IV and wrapped key in
 * plain text through the delegate. After that, write encrypts each message with that cipher and
 * forwards it Base64-encoded. initEncryption has to run before the first write, since cipher is
 * set only there. Any encryption error clears enabled, and write drops everything from then on.
 */
package com.nortafen.sdk.support.logging;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class EncryptedTree extends Unilog.Tree {

    private final Unilog.Tree delegate;
    /**
     * Set by initEncryption and shared by every write; calling initEncryption again replaces it
     * with a new key and IV.
     */
    private Cipher cipher;

    /**
     * Base64 text of an X.509-encoded RSA public key, parsed again on each wrapKey call.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArkOma97w7Wj5k3uCH1uoAqgOM/P5dvlTeTOUTDpWbv7ZfhxtsjD0TboPeF8nKQdIqQtp1Lg2nZp0QB2RVj0LFxdkdT13tXgG542c6dupHTk7mMvVbQOxJxIaZJkwDJhl410YKibb2cYNWGh5GHklN6X6E/v6Vou9kXeC8qEYGkfxmGzLqMchKUtWKzWx399rm6RbJ193mnvW48lVwonHeWWkXZE68q0bI1v3YcczgwnOn5Ig2rUy4oHGJK5iF8kmqWfX9DCc5nA939Aj3qQecLxKivKNudidG0zJQSAedtKGERishhi5hA32phuVZFhc3Wnc+YMgg3WCd7y1qbC5LQIDAQAB";

    /**
     * Starts true and is set false on any encryption error; nothing sets it back.
     */
    private boolean enabled = true;

    EncryptedTree(Unilog.Tree delegate) {
        this.delegate = delegate;
    }

    private PublicKey decodePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decoded = Base64.decode(key.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * RSA with PKCS#1 padding over the raw 32-byte AES key, so only the holder of the matching
     * private key can recover it.
     */
    private byte[] wrapKey(SecretKey key) throws BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, decodePublicKey(publicKey));

        return cipher.doFinal(key.getEncoded());
    }

    private SecretKey generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(256);
        return keyGen.generateKey();
    }

    @Override
    protected synchronized void write(int priority, String tag, String message, Throwable throwable) {
        if (!enabled) {
            return;
        }

        try {
            if (message == null) {
                message = throwable.toString();
            }

            // With a throwable, its toString follows after a space, e.g. "boom
            // java.io.IOException: x".
            String messageToEncrypt = throwable != null ? (message + " " + throwable) : message;

            // doFinal resets the cipher to its initialized state, so every message uses the same
            // key and IV and decrypts on its own. The one cipher serves every thread, hence
            // synchronized. getBytes() uses the default charset, which is UTF-8 on Android.
            byte[] encodedBytes = cipher.doFinal(messageToEncrypt.getBytes());
            String encodedMessage = Base64.encodeToString(encodedBytes, Base64.NO_WRAP);
            // No args are given, so the Base64 text never goes through String.format. The tag is
            // not passed on, so the delegate resolves its own name.
            delegate.log(priority, encodedMessage);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            enabled = false;
            delegate.error(e, "cannot encrypt logs. stopping logs");
        }

    }

    // Sets up an AES cipher for the log messages and logs its IV together with the RSA-wrapped key.
    public void initEncryption() {
        try {
            SecretKey aesKey = generateAesKey();

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // No IV is supplied, so the provider generates a random one, which is read back below.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);

            String iv = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
            String encryptedAesKey = Base64.encodeToString(wrapKey(aesKey), Base64.NO_WRAP);

            JsonObject json = new JsonObject();
            json.addProperty("iv", iv);
            json.addProperty("encryptedKey", encryptedAesKey);

            // This line reaches the delegate unencrypted; together with the RSA private key it is
            // what decrypts the entries that follow.
            delegate.info("decrypt info: " + json.toString());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            delegate.error(e, "cannot encrypt logs");
            enabled = false;
        }

    }
}
