/*
 * Checks Message2's record encoding. A status byte and a 300-byte value are written and parsed
 * back; they must yield the same status, the same value and identical bytes. A two-byte input that
 * stops inside a record header must make the parsing constructor throw
 * ArrayIndexOutOfBoundsException.
 */
package com.nortafen.sdk.support.protocol.messages.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Message2Test {
    @Test
    public void recordsReadBackAsWritten() {
        Message2 message = new Message2();
        message.put((byte) 0x11, (byte) 0x70);
        // At 300 bytes the value is longer than any one-byte length could state. Setting the last
        // byte makes a cut-off tail show up in the comparison.
        byte[] nonce = new byte[300];
        nonce[299] = 7;
        message.put((byte) 0x17, nonce);

        Message2 read = new Message2(message.toBytes());
        assertEquals(0x70, read.getStatus());
        assertArrayEquals(nonce, read.get((byte) 0x17));
        assertArrayEquals(message.toBytes(), read.toBytes());
    }

    @Test
    public void refusesRecordCutInsideItsHeader() {
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new Message2(new byte[] {0x11, 0x05}));
    }
}
