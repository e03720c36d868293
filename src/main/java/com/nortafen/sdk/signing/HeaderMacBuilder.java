/*
 * Computes a Base64 HMAC-SHA512 over a request body followed by two nonces, keyed by a
 * Base64-encoded secret. The constructor only stores the four inputs. compute() does all decoding
 * and hashing and can be called more than once.
 */
package com.nortafen.sdk.signing;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HeaderMacBuilder {
    private final String secret;
    private final byte[] bodyData;
    private final String serverNonce;
    private final String clientNonce;

    public HeaderMacBuilder(
            String secret,
            byte[] bodyData,
            String serverNonce,
            String clientNonce
    ) {
        this.secret = secret;
        this.bodyData = bodyData;
        this.serverNonce = serverNonce;
        this.clientNonce = clientNonce;
    }

    public final String compute() {
        String hmacString = "";
        try {
            // HMAC-SHA512 keyed with the decoded secret; returns "" on failure
            Mac hmacAlgo = Mac.getInstance("HmacSHA512");
            if (hmacAlgo != null) {
                // Only the secret and the two nonces are Base64-decoded; the body is hashed as raw
                // bytes.
                final byte[] secretBytes  = Base64.decode(secret,      Base64.DEFAULT);
                final byte[] serverBytes = Base64.decode(serverNonce, Base64.DEFAULT);
                final byte[] clientBytes = Base64.decode(clientNonce, Base64.DEFAULT);

                hmacAlgo.init(new SecretKeySpec(secretBytes, hmacAlgo.getAlgorithm()));
                // Example: a 10-byte body with 16-byte nonces gives a 42-byte buffer laid out as
                // body, server nonce, client nonce. Changing this order changes every MAC.
                final byte[] dataToBeHashedBytes = new byte[bodyData.length + serverBytes.length + clientBytes.length];
                System.arraycopy(bodyData, 0, dataToBeHashedBytes, 0, bodyData.length); // copy the body
                System.arraycopy(serverBytes, 0, dataToBeHashedBytes, bodyData.length, serverBytes.length); // then server nonce
                System.arraycopy(clientBytes, 0, dataToBeHashedBytes, bodyData.length + serverBytes.length, clientBytes.length); // then client nonce


                byte[] persistentHashBytes = hmacAlgo.doFinal(dataToBeHashedBytes);
                // A SHA-512 MAC is 64 bytes, so the NO_WRAP result is an 88-character string
                // without line breaks.
                hmacString = Base64.encodeToString(persistentHashBytes, 0, persistentHashBytes.length, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hmacString;
    }
}
