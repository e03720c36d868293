/*
 * Copies successive slices of the array returned by the session's getNonce, each at most chunkSize
 * bytes, and records how far the last slice reached as a whole percentage. getChunk never advances
 * the offset, so the caller steps through with setOffset; a null array yields an empty chunk and
 * leaves percent unchanged.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.support.protocol.crypto.DeviceSession;

import java.nio.ByteBuffer;

public class ChunkReader
{
    private final int chunkSize;
    private int offset;
    private int percent;
    private DeviceSession source;

    public ChunkReader(DeviceSession source)
    {
        this.source = source;
        chunkSize = source.getStatus();
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public byte[] getChunk()
    {
        byte[] orig = source.getNonce();
        final int end;
        int length;

        if (orig != null) {
            length = orig.length;
            end = (offset + chunkSize) > length ? length : offset + chunkSize;

            if (length != 0)
            {
                // Integer percent of the end position: for 50 bytes, offset 20 and chunk size 20,
                // end is 40 and percent is 80.
                percent = (int)(100 * end / length);
            }
            length = end - offset;
        }
        else
        {
            length = 0;
        }

        if (orig == null)
        {
            return new byte[0];
        }
        return ByteBuffer.allocate(length).put(orig, offset, length).array();
    }

    public int getPercent()
    {
        return percent;
    }
}
