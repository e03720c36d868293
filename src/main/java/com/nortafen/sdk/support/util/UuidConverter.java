/*
 * Turns UUIDs into byte arrays and back, with toUuid inverting toBytes exactly.
 */
package com.nortafen.sdk.support.util;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * A UUID as 16 bytes, most significant half first, big-endian.
 */
public final class UuidConverter {
    private UuidConverter() {
    }

    public static byte[] toBytes(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    public static UUID toUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads only the first 16 bytes and ignores any more; a shorter array throws
        // BufferUnderflowException.
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
