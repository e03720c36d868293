package com.nortafen.sdk.support.secrets.crypto;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * The master key behind a registration: a digest of the private key, shared with the backend only
 * as its Curve25519 public value.
 */
public final class KeyDerivation {
    private KeyDerivation() {
    }

    public static byte[] deriveMasterKey(byte[] privateKey) throws GeneralSecurityException {
        return Cmac.generatePrivateKey(MessageDigest.getInstance("SHA-256").digest(privateKey));
    }

    public static byte[] wrap(byte[] masterKey) throws GeneralSecurityException {
        return Cmac.derivePublicKey(masterKey);
    }
}
