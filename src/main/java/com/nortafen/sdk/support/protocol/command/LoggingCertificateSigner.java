package com.nortafen.sdk.support.protocol.command;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SdkDataStore;
import com.nortafen.sdk.support.protocol.delegate.CryptoDelegate;
import com.nortafen.sdk.support.protocol.model.ConnectionInfo;
import com.nortafen.sdk.support.protocol.messages.packet.MessageSigner;
import com.nortafen.sdk.support.protocol.model.certificate.UniKeyCertificate;
import com.nortafen.sdk.support.util.Log2;
import com.nortafen.sdk.support.util.ProtocolMessageText;

import java.util.UUID;

public final class LoggingCertificateSigner {
    private final ConnectionInfo connectionInfo;
    private final CryptoDelegate cryptoDelegate;
    private final SdkDataStore dataStore;

    public LoggingCertificateSigner(ConnectionInfo connectionInfo, CryptoDelegate cryptoDelegate, SdkDataStore sdkDataStore) {
        this.connectionInfo = connectionInfo;
        this.cryptoDelegate = cryptoDelegate;
        this.dataStore = sdkDataStore;
    }

    public final boolean verifyAndLog(UniKeyCertificate certificate) {
        Log2.logError((Log2.Loggable) new ProtocolMessageText(certificate));
        MessageSigner signer = new MessageSigner(this.cryptoDelegate, this.connectionInfo.getKey());
        boolean verified = signer.verify(certificate, this.connectionInfo.getResponseBytes());
        if (!verified) {
            Unilog.warn("Unable to verify certificate signature! HMACs did not Match!");
            SdkDataStore store = this.dataStore;
            UUID clientId = this.connectionInfo.getClientId();
            store.removeSecret(clientId).apply();
        }
        return verified;
    }

    public final void signAndLog(UniKeyCertificate certificate) {
        MessageSigner signer = new MessageSigner(this.cryptoDelegate, this.connectionInfo.getKey());
        signer.sign(certificate, this.connectionInfo.getRequestBytes());
        Log2.logError((Log2.Loggable) new ProtocolMessageText(certificate));
    }
}
