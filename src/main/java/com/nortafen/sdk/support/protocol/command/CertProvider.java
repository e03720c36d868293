/*
 * Builds outgoing Message2 requests from the shared ProtocolPacket and this client's UUID. The
 * default build puts 112 under tag 17, the current command's type under tag 176, the packet's
 * response bytes under tag 23 and the UUID bytes under tag 49. The second builder starts from that
 * message and then puts 0 under tag 176.
 */
package com.nortafen.sdk.support.protocol.command;

import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.util.UuidConverter;

import java.util.UUID;

public final class CertProvider {
    private final UUID uuid;
    private final ProtocolPacket connectionInfo;

    public CertProvider(UUID uuid, ProtocolPacket connectionInfo) {
        this.uuid = uuid;
        this.connectionInfo = connectionInfo;
    }

    /**
     * Builds the default certificate request.
     */
    public final Message2 constructDefaultCertificate() {
        Message2 message = new Message2();

        message.put((byte) 17, (byte) 112);
        // The packet must already hold a command, which DeviceCommunicator.beginHandshake sets,
        // because its type is read here at call time.
        message.put((byte) 176, connectionInfo.getCommand().getType());
        message.put((byte)23, connectionInfo.getResponseBytes());
        message.put((byte) 49, UuidConverter.toBytes(this.uuid));

        return message;
    }

    /**
     * Builds the default certificate with a null command id.
     */
    public final Message2 constructNullCommandCertificate() {
        Message2 message = constructDefaultCertificate();
        message.put((byte) 176, (byte) 0);
        return message;
    }
}
