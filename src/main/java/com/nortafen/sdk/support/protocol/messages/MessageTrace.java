/*
 * Keeps the last bytes sent and received for a connection and logs each as hex through Log2,
 * labelled "Send: " or "Recv: ". The constructor is private, so instances come only from the
 * nested IncomingTrace, which adds receiving and access to the last sent bytes.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.Log2;

public class MessageTrace
{
    protected byte[] sent;
    protected byte[] data;
    private OutgoingTrace outgoing;

    private MessageTrace()
    {
        outgoing = new OutgoingTrace("Send: ");
    }

    /**
     * Reuses one label holder per direction, replacing its bytes on each call before passing it to
     * the logger.
     */
    private static void record(OutgoingTrace trace, byte[] data) {
        trace.setBytes(data);
        Log2.logDebug(trace);
    }

    public void send(byte[] data)
    {
        record(outgoing, data);
        this.sent = data;
    }

    public byte[] getData() {
        return data;
    }

    private static class OutgoingTrace implements Log2.Loggable
    {
        private String label;
        private byte[] bytes;

        OutgoingTrace(String label)
        {
            this.label = label;
        }

        @Override
        public String getLogText()
        {
            return label + ByteUtils.toHex(bytes);
        }

        public void setBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    static class IncomingTrace extends MessageTrace
    {
        private OutgoingTrace receiveLog;

        IncomingTrace()
        {
            receiveLog = new OutgoingTrace("Recv: ");
        }

        void receive(byte[] data) {
            record(receiveLog, data);
            this.data = data;
        }

        byte[] getLastSent() {
            return sent;
        }
    }
}
