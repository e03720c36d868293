package com.nortafen.support.apiandroidclient.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.nortafen.sdk.support.secrets.CryptoUtils;

/**
 * An account holds a user's identity and credentials and can be serialized to a string and parsed
 * back again.
 */
public class Account {
    private final String identity;
    private final String secret;
    private final String token;
    private final String encryptedKey;
    private final String encryptedSecret;
    
    
    public Account(String identity, String secret, String token, String encryptedKey, String encryptedSecret){
        this.identity = identity;
        this.secret = secret;
        this.token = token;
        this.encryptedKey = encryptedKey;
        this.encryptedSecret = encryptedSecret;
    }

    /**
     * Parses a previously serialized account
     * @param serialized A serialized string previously provided by {@link #serialize(Context, Account)}
     * @return An account that can be used to generate signatures
     */
    @SuppressLint("HardwareIds")
    public static Account parse(Context context, String serialized) {
        // Splits on single spaces. NO_WRAP Base64 output never contains a space, so a valid string
        // has exactly five pieces. Fewer pieces throw ArrayIndexOutOfBoundsException.
        String[] pieces = serialized.split(" ");
        String identity = decodeString(pieces[0]);
        String secret = decodeString(pieces[1]);
        String token = decodeString(pieces[2]);
        // The last two pieces are either RSA ciphertext or plain Base64 text; the decryption below
        // decides which.
        String encryptedKey = pieces[3];
        String encryptedSecret = pieces[4];

        byte[] keyBytes = decodeBytes(encryptedKey);
        byte[] secretBytes = decodeBytes(encryptedSecret);

        byte[] key = CryptoUtils.rsaDecrypt(context, keyBytes);
        byte[] secret2 = CryptoUtils.rsaDecrypt(context, secretBytes);
        // Both decryptions must succeed. If either returns null, both fields fall back, so the
        // pair always comes from the same format.
        if (key != null && secret2 != null) {
            // After a successful decryption the field holds the Base64 of the decrypted bytes.
            // This is the form serialize expects.
            encryptedKey = encodeBytes(key);
            encryptedSecret = encodeBytes(secret2);
        } else {
            // Decryption failed: the last two pieces are only Base64 encoded.
            encryptedKey = decodeString(pieces[3]);
            encryptedSecret = decodeString(pieces[4]);
        }

        return new Account(identity, secret, token, encryptedKey, encryptedSecret);
    }

    @Deprecated
    public static Account create(String id, String secret, String token, String key){
    	// The fifth field is 64 random bytes as NO_WRAP Base64, so serialize can Base64-decode it.
    	return new Account(id, secret, token, key, Base64.encodeToString(CryptoUtils.randomBytes(64), Base64.NO_WRAP));
    }

    /**
     * Creates a serialized string that can be passed to {@link #parse(Context, String)} to regain
     * access to a Kevo account. This allows a user to maintain their account between sessions.
     * @return a serialized token
     */
    public static String serialize(Context context, Account account){
        String idString = encodeString(account.identity);
        String secretString = encodeString(account.secret);
        String tokenString = encodeString(account.token);
        String encryptedKeyString = account.encryptedKey;
        String encryptedSecretString = account.encryptedSecret;

        // Both fields must be valid Base64, or Base64.decode throws IllegalArgumentException.
        byte[] keyBytes = decodeBytes(encryptedKeyString);
        byte[] secretBytes = decodeBytes(encryptedSecretString);

        byte[] key = CryptoUtils.rsaEncrypt(context, keyBytes);
        byte[] secret = CryptoUtils.rsaEncrypt(context, secretBytes);

        if (key != null && secret != null) {
            encryptedKeyString = encodeBytes(key);
            encryptedSecretString = encodeBytes(secret);
        } else {
            // This double-encodes the Base64 text, matching the decodeString fallback in parse.
            encryptedKeyString = encodeString(encryptedKeyString);
            encryptedSecretString = encodeString(encryptedSecretString);
        }

        // The field order and single-space separators must match the indices read in parse.
        return idString + " " + secretString  + " " + tokenString + " " + encryptedKeyString + " " + encryptedSecretString;
    }

    private static String encodeString(String input){
    	// This uses the platform default charset, as does decodeString, so both ends must share
    	// it.
    	return encodeBytes(input.getBytes());
    }

    private static String encodeBytes(byte[] input){
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    private static String decodeString(String input){
        return new String(decodeBytes(input));
    }

    private static byte[] decodeBytes(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public String getIdentity(){
    	return identity;
    }

    public String getSecret(){
    	return secret;
    }

    public String getToken(){
    	return token;
    }

    public String getEncryptedKey(){
    	return encryptedKey;
    }

    public String getEncryptedSecret(){
        return encryptedSecret;
    }
}
