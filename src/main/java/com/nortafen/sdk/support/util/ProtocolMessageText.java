/*
 * Wraps a protocol message so that logging can print a MessageParser description of its bytes.
 */
package com.nortafen.sdk.support.util;

import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.codec.MessageParser;

public class ProtocolMessageText implements Log2.Loggable {

    private Message2 message;

    public ProtocolMessageText(Message2 message) {
        this.message = message;
    }

    @Override
    public String getLogText() {

        MessageParser message2Parser = new MessageParser();

        // The leading line separator starts the description on its own line.
        return System.lineSeparator() + message2Parser.describe(message.toBytes());
    }
}
