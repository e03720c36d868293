package com.nortafen.sdk.support.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Collection of byte-manipulation operations.
 */

public final class ByteUtils {

    /**
     * Calculates the two-digit hexadecimal version of a byte as a String.
     */
    public static String toHex(byte input) {
        // Masking first keeps the shift and the index non-negative: (byte)-1 gives "FF" and
        // (byte)10 gives "0A".
        int unsigned = unsigned(input);
        return new StringBuilder(2)
                .append(hexDigits[unsigned >>> 4])
                .append(hexDigits[unsigned & 0xF])
                .toString();
    }

    /**
     * Gives a hex String representation for byte[].
     */
    public static String toHex( byte[] input) {
        // Null input gives an empty string. Each byte becomes two uppercase digits, with no
        // separators.
        byte[] safe = nullToEmpty(input);
        StringBuilder string = new StringBuilder();
        for (byte element : safe) {
            string.append(toHex(element));
        }
        return string.toString();
    }

    /**
     * Little-endian, so 1 becomes {01, 00, 00, 00}. bytesToInt reads big-endian, so passing this
     * result back gives 16777216.
     */
    public static byte[] intToBytes(int value) {
        return allocateLittleEndian(4).putInt(value).array();
    }


    /**
     * Concatenates two byte arrays.
     */
    public static byte[] concat(byte[] first,  byte[] second) {
        byte[] safeFirst = nullToEmpty(first);
        byte[] safeSecond = nullToEmpty(second);
        byte[] result = new byte[safeFirst.length + safeSecond.length];
        System.arraycopy(safeFirst, 0, result, 0, safeFirst.length);
        System.arraycopy(safeSecond, 0, result, safeFirst.length, safeSecond.length);

        return result;
    }

    /**
     * Calculates the String (decimal) representation of an unsigned byte.
     */
    public static String toUnsignedString(byte value) {
        // (byte)0xFF gives "255", not "-1".
        int unsigned = unsigned(value);
        return String.valueOf(unsigned);
    }

    /**
     * NO_WRAP keeps the output on one line, and null encodes as "".
     */
    public static String toBase64(byte[] input) {
        byte[] safe = nullToEmpty(input);
        return Base64.encodeToString(safe, 0, safe.length, Base64.NO_WRAP);
    }



    private static ByteBuffer allocateLittleEndian(int capacity) {
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }


    /**
     * Returns a representation of the byte argument as an unsigned number.
     */
    private static int unsigned(byte input) {
        return input & 0xFF;
    }

    /**
     * Returns a safepointer to an array, substituting empty for null.
     */
    private static byte[] nullToEmpty( byte[] input) {
        return (input == null) ? new byte[0] : input;
    }

    /**
     * Array of &quot;hexidecimal digits&quot; (0-9, A-F) used for hex conversion.
     */
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Reads the first four bytes big-endian, so {00, 00, 00, 01} gives 1. Fewer than four bytes,
     * or null, throws BufferUnderflowException.
     */
    public static int bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(nullToEmpty(bytes));
        buffer.order(ByteOrder.BIG_ENDIAN);

        return buffer.getInt();
    }
}
