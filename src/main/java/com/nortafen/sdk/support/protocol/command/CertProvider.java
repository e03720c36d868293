package com.nortafen.sdk.support.protocol.command;

import com.nortafen.sdk.support.protocol.model.ConnectionInfo;
import com.nortafen.sdk.support.protocol.model.certificate.UniKeyCertificate;
import com.nortafen.sdk.support.util.UuidConverter;

import java.util.UUID;

public final class CertProvider {
    private final UUID uuid;
    private final ConnectionInfo connectionInfo;

    public CertProvider(UUID uuid, ConnectionInfo connectionInfo) {
        this.uuid = uuid;
        this.connectionInfo = connectionInfo;
    }

    /**
     * Builds the default certificate request.
     */
    public final UniKeyCertificate constructDefaultCertificate() {
        UniKeyCertificate message = new UniKeyCertificate();

        message.putByte((byte) 17, (byte) 112);
        message.putByte((byte) 176, connectionInfo.getCommand().getType());
        message.putBytes((byte)23, connectionInfo.getResponseBytes());
        message.putBytes((byte) 49, UuidConverter.toBytes(this.uuid));

        return message;
    }

    /**
     * Builds the default certificate with a null command id.
     */
    public final UniKeyCertificate constructNullCommandCertificate() {
        UniKeyCertificate message = constructDefaultCertificate();
        message.putByte((byte) 176, (byte) 0);
        return message;
    }
}
