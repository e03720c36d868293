/*
 * Serializes a tag-to-value map into back-to-back type-length-value records in the map's iteration
 * order: one tag byte, a two-byte little-endian length, then the value bytes. Entries whose value
 * is null are skipped.
 */
package com.nortafen.sdk.support.protocol.messages.packet.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TlvEncoder {

    int typeSize = 1; //Bytes
    int lengthSize = (Short.SIZE / 8); //Bytes

    public byte[] encode(Map<Byte, byte[]> tlvs) {

        Set<Byte> keySet = tlvs.keySet();
        List<byte[]> messages = new ArrayList<>();
        int byteSize = 0;
        for (Byte type : keySet) {

            byte[] rawValue = tlvs.get(type);
            if (rawValue == null) {
                continue;
            }

            int length = rawValue.length;
            byte tlvType = (byte) (type & 0xFF);

            // For example, tag 5 with value {9,8} yields 05 02 00 09 08.
            ByteBuffer buffer = ByteBuffer.allocate(typeSize + lengthSize + length);
            buffer.put(tlvType);
            // MessageParser reads this back as an unsigned short, so lengths up to 65535
            // round-trip.
            buffer.put(ByteBuffer.allocate(lengthSize).order(ByteOrder.LITTLE_ENDIAN).putShort((short) length).array());
            buffer.put(ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN).put(rawValue).array());
            byteSize += buffer.array().length;
            messages.add(buffer.array());
        }

        ByteBuffer bigBuffer = ByteBuffer.allocate(byteSize);
        for (byte[] message : messages) {
            bigBuffer.put(message);
        }
        return bigBuffer.array();
    }
}
