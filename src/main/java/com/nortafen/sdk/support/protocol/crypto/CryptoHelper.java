package com.nortafen.sdk.support.protocol.crypto;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.secrets.CryptoUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link CryptoUtils} adapter for use with the protocol state machine.
 */
public class CryptoHelper {

    /**
     * Calculate a checksum.
     *
     * @param bytes data to checksum
     * @return the 16-bit checksum value
     * @see CryptoUtils#computeCrc16(byte[])
     */
    public short checksum(byte[] bytes) {
        return CryptoUtils.computeCrc16(bytes);
    }

    /**
     * Generate a byte array of the given length.
     *
     * @param number the number of bytes to generate
     * @return the byte array
     * @see CryptoUtils#randomBytes(int)
     */
    public byte[] intToBytes(int number) {
        return CryptoUtils.randomBytes(number);
    }

    /**
     * Encrypt a byte array.
     *
     * @param bytes data to encrypt
     * @param identifier which key to use to do the encryption
     * @return the encrypted byte array
     * @see CryptoUtils#computeMac(byte[], byte[])
     */
    public byte[] encrypt(byte[] bytes, byte[] identifier) {
        return CryptoUtils.computeMac(bytes, identifier);
    }

    /**
     * Decrypt a byte array.
     *
     * @param bytes data to decrypt
     * @param identifier which key to use to do the decryption
     * @return decrypted byte array
     * @see CryptoUtils#aesCbcDecrypt(byte[], byte[])
     */
    public byte[] decrypt(byte[] bytes, byte[] identifier) {
        return CryptoUtils.aesCbcDecrypt(bytes, identifier);
    }

    /**
     * Retrieve the hmac hash of the provided array of bytes via the provided key
     *
     * @param bytes the data to hash
     * @param key the key to use to hash
     * @return the message authentication code, or <code>null</code> if the calculation fails
     */
    public byte[] hmacSha256(byte[] bytes, byte[] key) {
        byte[] hmac = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec signingKey = new SecretKeySpec(key, mac.getAlgorithm());
            mac.init(signingKey);
            hmac = mac.doFinal(bytes);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            Unilog.debug(e, "Failed to calculate HMAC");
        }
        return hmac;
    }

}
