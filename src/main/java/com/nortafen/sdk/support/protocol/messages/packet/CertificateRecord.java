package com.nortafen.sdk.support.protocol.messages.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The phone's certificate for one reader (TLV). It is valid until the time (seconds, little-endian)
 * under tag 22.
 */
public class CertificateRecord extends Message2 {
    public CertificateRecord(byte[] certificate) {
        super(certificate);
    }

    public boolean isValid() {
        byte[] expiry = get((byte) 22);
        return expiry != null && expiry.length == 4
                && (ByteBuffer.wrap(expiry).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL) > System.currentTimeMillis() / 1000L;
    }
}
