package com.nortafen.sdk.support.protocol.messages.packet.codec;

import com.nortafen.sdk.support.protocol.messages.packet.tags.ByteNameLookup;
import com.nortafen.sdk.support.protocol.messages.packet.tags.CommandTags;
import com.nortafen.sdk.support.protocol.messages.packet.tags.GeneralTags;
import com.nortafen.sdk.support.protocol.messages.packet.tags.SettingTags;
import com.nortafen.sdk.support.protocol.messages.packet.tags.StatusTags;
import com.nortafen.sdk.support.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MessageParser {

    private ByteNameLookup generalNames = new ByteNameLookup(GeneralTags.class);
    private ByteNameLookup statusNames = new ByteNameLookup(StatusTags.class);
    private ByteNameLookup errorNames = new ByteNameLookup(com.nortafen.sdk.support.protocol.handlers.Constants.class); //Yes, this one is weird
    private ByteNameLookup settingNames = new ByteNameLookup(SettingTags.class);
    private ByteNameLookup commandNames = new ByteNameLookup(CommandTags.class);

    /**
     * Return a Key Value map of the message contents taken from the raw parsed byte array
     */
    public Map<Byte, byte[]> parse(byte[] value) {
        // Tag order follows the packet; a repeated tag keeps its last value at its first position.
        Map<Byte, byte[]> map = new LinkedHashMap<Byte, byte[]>();

        // An empty array gives an empty map.
        int length = value.length;
        int i = 0;
        while (i < length) {

            // The type is one byte; the pre-increment moves i past it.
            byte[] key = Arrays.copyOfRange(value, i, ++i);
            // the length is a little-endian short
            byte[] lengthBytes = Arrays.copyOfRange(value, i, i + 2);
            i += 2;
            // Masking gives 0..65535, e.g. bytes 0x05 0x01 read as 0x0105 = 261.
            int valueLength = ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
            // If the packet ends early, copyOfRange pads the missing bytes with zeros.
            byte[] contents = Arrays.copyOfRange(value, i, i + valueLength);
            map.put(key[0], contents);
            // The next record starts right after this value: 1 type byte + 2 length bytes +
            // valueLength.
            i += valueLength;
        }
        return map;
    }

    /**
     * Return a String representation of the message contents, using names of tags where possible
     */
    public String describe(byte[] packet) {
        Map<Byte, byte[]> parsed = parse(packet);
        StringBuilder builder = new StringBuilder();

        Set<Byte> keySet = parsed.keySet();

        for (Byte key : keySet) {
            builder.append("\t");
            builder.append(generalNames.nameOf(key));
            builder.append(": ");
            byte[] value = parsed.get(key);
            // The tag name and separator are already appended, so an empty tag's line has no value
            // and only ends with a line break.
            if (value.length == 0) {
                //We won't describe empty tags
                builder.append(System.lineSeparator());
                continue;
            }
            // Only the first byte is named for tags -67, -80, -75 and 17; every other tag prints
            // its full value in hex.
            byte firstByte = value[0]; //Take the first byte of a group where we expect multiplexing
            String name;

            //Unpack byte hex values where possible
            if (key == (byte) -67) {
                name = statusNames.nameOf(firstByte);
            }
            else if (key == (byte) -80) {
                name = errorNames.nameOf(firstByte);
            }
            else if (key == (byte) -75) {
                name = settingNames.nameOf(firstByte);
            }
            else if (key == (byte) 17) {
                name = commandNames.nameOf(firstByte);
            }
            else {
                //Describe the raw contents
                name = ByteUtils.toHex(value);
            }

            builder.append(name);
            builder.append(System.lineSeparator());
        }

        return builder.toString();
    }
}
