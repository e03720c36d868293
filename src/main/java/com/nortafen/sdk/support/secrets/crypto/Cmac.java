/*
 * Static helpers over Bouncy Castle. compute runs AES-CMAC over a whole buffer, generatePrivateKey
 * clamps 32 bytes into an X25519 scalar, and derivePublicKey multiplies the curve's base point by
 * a scalar. KeyDerivation calls the last two in that order: clamp first, then derive.
 */
package com.nortafen.sdk.support.secrets.crypto;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.rfc7748.X25519;

import java.security.InvalidKeyException;

/**
 * AES-CMAC, and the Curve25519 key pair whose public key readers CMAC with.
 */
public final class Cmac {
    private Cmac() {
    }

    public static byte[] compute(byte[] key, byte[] data) throws InvalidKeyException {
        // AES accepts only these key sizes; checking here turns a wrong length into
        // InvalidKeyException before the engine is built.
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            throw new InvalidKeyException("AES-CMAC needs a 16, 24 or 32 byte key");
        }
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        // The tag is one cipher block long, 16 bytes for AES.
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    /** Clamps 32 random bytes into a Curve25519 private key. */
    public static byte[] generatePrivateKey(byte[] random) throws InvalidKeyException {
        if (random.length != X25519.SCALAR_SIZE) {
            throw new InvalidKeyException("a private key is 32 bytes");
        }
        // Works on a copy so the caller's random bytes are left unchanged.
        byte[] key = random.clone();
        // X25519 clamping: clear the three low bits of the first byte and the top bit of the last,
        // then set bit 254, making the scalar a multiple of 8 with a fixed highest bit.
        key[0] &= (byte) 0xF8;
        key[31] &= 0x7F;
        key[31] |= 0x40;
        return key;
    }

    public static byte[] derivePublicKey(byte[] privateKey) throws InvalidKeyException {
        if (privateKey.length != X25519.SCALAR_SIZE) {
            throw new InvalidKeyException("a private key is 32 bytes");
        }
        byte[] publicKey = new byte[X25519.POINT_SIZE];
        // Writes the 32-byte u-coordinate of scalar times base point into publicKey.
        X25519.scalarMultBase(privateKey, 0, publicKey, 0);
        return publicKey;
    }
}
