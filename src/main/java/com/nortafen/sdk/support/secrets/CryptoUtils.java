/*
 * Creates device registration packets, keeps an RSA key pair in the Android keystore, and provides
 * CRC-16, random-byte, CMAC, RSA and AES-CBC helpers. createRegistration draws its key seed from
 * randomBytes and hands back both the encoded packet and the raw secrets. loadKeyPair creates the
 * keystore pair on first use through createKeyPair, and rsaEncrypt and rsaDecrypt both go through
 * loadKeyPair. Most failures are logged and turn into a null result rather than an exception.
 */
package com.nortafen.sdk.support.secrets;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.secrets.crypto.Cmac;
import com.nortafen.sdk.support.secrets.crypto.KeyDerivation;
import com.nortafen.sdk.support.util.ByteUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CryptoUtils {

    /**
     * Builds a fresh registration: a random UUID, a private key from 32 random bytes, the public
     * key and master key derived from it, and the master key in wrapped form, all packed into one
     * Message2. It returns null if any GeneralSecurityException is thrown.
     */
    public static CertificateRegistration createRegistration() {
        //Make our keys and UUID
        UUID uuid = UUID.randomUUID();
        byte[] privateKey, concreteKey, masterKey;

        try {
            privateKey = Cmac.generatePrivateKey(randomBytes(32));
            concreteKey = Cmac.derivePublicKey(privateKey);
            masterKey = KeyDerivation.deriveMasterKey(privateKey);
            byte[] wrappedMasterKey = KeyDerivation.wrap(masterKey);


            // Seconds since the epoch, cast to int so it fits the 4-byte field produced by
            // intToBytes.
            int now = (int) (System.currentTimeMillis() / 1000L);
            // Writes the UUID into 16 bytes, high 64 bits first, both halves big-endian.
            ByteBuffer buf = ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN);
            buf.putLong(uuid.getMostSignificantBits());
            buf.putLong(uuid.getLeastSignificantBits());
            byte[] byteguid = buf.array();

            byte[] timestamp = ByteUtils.intToBytes(now);


            // Tag 53 carries the derived public key and tag 54 the wrapped master key.
            // SharedSecret reads tag 53 back from such a packet. The same timestamp bytes are
            // stored under both tags -71 and 20.
            Message2 message = new Message2();
            message.put((byte) 48, (byte) 6);
            message.put((byte) 50, byteguid);
            message.put((byte) 53, concreteKey);
            message.put((byte) 54, wrappedMasterKey);
            message.put((byte) -71, timestamp);
            message.put((byte) 20, timestamp);
            message.put((byte) 18, ByteUtils.intToBytes(1));
            message.put((byte) 17, (byte) 1);
            message.put((byte) 19, (byte) 1);
            message.put((byte) 16, (byte) 0x30);
            message.put((byte) 21, ByteUtils.intToBytes(1));
            message.put((byte) 22, ByteUtils.intToBytes(0xffffffff));

            byte[] packet = message.toBytes();

            // The caller receives the private key and the unwrapped master key in Base64, while
            // the packet holds only the public key and the wrapped master key.
            return new CertificateRegistration(
                    uuid,
                    ByteUtils.toBase64(packet),
                    ByteUtils.toBase64(privateKey),
                    ByteUtils.toBase64(masterKey)
            );

        } catch (GeneralSecurityException e) {
            Unilog.debug(e);
            return null;
        }
    }

    /**
     * Returns the RSA pair stored under the alias "kevo", generating it first if the alias is
     * absent. It returns null if the entry has no certificate, for example when createKeyPair
     * failed, or if any listed keystore exception is thrown.
     */
    private static KeyPair loadKeyPair(Context context) {
        KeyPair kp = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded, here with null parameters, before it can be
            // queried.
            keyStore.load(null);

            if (!keyStore.containsAlias("kevo")) {
                createKeyPair(context);
            }

            PrivateKey privateKey = (PrivateKey) keyStore.getKey("kevo", null);
            Certificate certificate = keyStore.getCertificate("kevo");
            if (certificate == null) {
                return null;
            }
            PublicKey publicKey = certificate.getPublicKey();
            kp = new KeyPair(publicKey, privateKey);
        } catch (IOException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            Unilog.debug(e);
        }
        return kp;
    }

    // CRC-16 with polynomial 0x8005 and initial value 0, most significant bit first
    public static short computeCrc16(byte[] bytes) {
        // The crc int is never masked, so bits above 15 pile up as it shifts. Those bits never
        // feed back, because c15 reads only bit 15 and the final cast keeps only the low 16 bits.
        // For example, an empty array or a single 0x00 byte gives 0. For the byte 0x80, the first
        // bit step turns 0 into 0x8005.
        int crc = 0x0000;
        int polynomial = 0x8005;

        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;

                // The polynomial is XORed in when the bit shifted out of position 15 differs from
                // the current data bit.
                if (c15 ^ bit) crc ^= polynomial;
            }
        }

        return (short) crc;
    }

    /**
     * Fills the result 32 bytes at a time, each chunk being the SHA-256 digest of 256 bytes from
     * SecureRandom. It returns null if SHA-256 is unavailable, and an empty array for a length of
     * 0.
     */
    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];

        SecureRandom rnd = new SecureRandom();
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        int i = 0;
        while (i < length) {
            byte[] bBlock = new byte[256];
            rnd.nextBytes(bBlock);

            byte[] result = md.digest(bBlock);
            int ml = result.length;
            // The last digest is cut short. For a length of 40, the first pass copies 32 bytes,
            // the second copies 8, and i then jumps to 64, which ends the loop.
            if (ml + i > length) ml = length - i;
            System.arraycopy(result, 0, bytes, i, ml);

            i += result.length;
        }
        return bytes;
    }

    /**
     * Encrypts with the public key of the keystore pair using RSA PKCS#1 v1.5. Every exception is
     * caught, so any failure yields null.
     */
    static public byte[] rsaEncrypt(Context context, byte[] input) {
        byte[] output = null;
        try {
            KeyPair kp = loadKeyPair(context);
            Cipher asymmetricCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            asymmetricCipher.init(Cipher.ENCRYPT_MODE, kp.getPublic());
            output = asymmetricCipher.doFinal(input);
        } catch (Exception e) {
            Unilog.debug(e);
        }
        return output;
    }

    /**
     * Passes the secret as the CMAC key and the bytes as the message. It returns null if the key
     * is rejected.
     */
    public static byte[] computeMac(byte[] bytes, byte[] secret) {
        try {
            return Cmac.compute(secret, bytes);
        } catch (InvalidKeyException e) {
            Unilog.debug(e);
            return null;
        }
    }

    /**
     * Generates a self-signed 2048-bit RSA pair in the Android keystore under "kevo", with serial
     * 1 and a validity of 100 years from now. Errors are only logged, which leaves the alias
     * missing.
     */
    private static void createKeyPair(Context context) {
        try {
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 100);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setSubject(new X500Principal("CN=kevo"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setKeySize(2048)
                    .setAlias("kevo")
                    .build();
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpGenerator.initialize(spec);
            kpGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Unilog.debug(e);
        }
    }

    /**
     * Decrypts with the private key of the keystore pair, returning null when there is no pair or
     * when any of the listed cipher exceptions is thrown.
     */
    static public byte[] rsaDecrypt(Context context, byte[] input) {
        byte[] output = null;

        try {
            KeyPair kp = loadKeyPair(context);
            Cipher asymmetricCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            if (kp == null) {
                return null;
            }
            asymmetricCipher.init(Cipher.DECRYPT_MODE, kp.getPrivate());
            output = asymmetricCipher.doFinal(input);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            Unilog.debug(e);
        }
        return output;
    }

    /**
     * Expects the input as a 16-byte IV followed by ciphertext, which is the layout aesCbcEncrypt
     * produces. NoPadding means the ciphertext length must be a multiple of 16, and the result
     * keeps whatever padding the sender added. The split happens before the try, so input shorter
     * than 16 bytes throws instead of returning null.
     */
    public static byte[] aesCbcDecrypt(byte[] input, byte[] key) {
        byte[] iv = Arrays.copyOfRange(input, 0, 16);
        byte[] data = Arrays.copyOfRange(input, 16, input.length);
        byte[] output = null;
        try {
            Cipher symmetricCipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Only the first 16 key bytes are used, giving AES-128.
            SecretKey secretKey = new SecretKeySpec(Arrays.copyOfRange(key, 0, 16), symmetricCipher.getAlgorithm());
            symmetricCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            output = symmetricCipher.doFinal(data);
        } catch (Exception e) {
            Unilog.debug(e);
        }
        return output;
    }

    /**
     * Encrypts under a new random 16-byte IV using the first 16 key bytes. Because there is no
     * padding, the input length must be a multiple of 16, or the result is null.
     */
    public static byte[] aesCbcEncrypt(byte[] input, byte[] key) {
        byte[] iv = new byte[16];
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(iv);
        byte[] output = null;
        try {
            Cipher symmetricCipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKey secretKey = new SecretKeySpec(Arrays.copyOfRange(key, 0, 16), symmetricCipher.getAlgorithm());
            symmetricCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] data = symmetricCipher.doFinal(input);
            // Output layout is the IV followed by the ciphertext, so 32 bytes of input give 48
            // bytes of output.
            output = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(data, 0, output, iv.length, data.length);
        } catch (Exception e) {
            Unilog.debug(e);
        }
        return output;
    }
}
