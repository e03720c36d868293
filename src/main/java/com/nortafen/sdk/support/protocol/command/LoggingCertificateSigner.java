/*
 * Signs outgoing Message2 objects and verifies incoming ones with a MessageSigner keyed by the
 * packet's current key, logging each message. Signing uses the packet's request bytes and
 * verifying uses its response bytes, so the key and both byte arrays must be set in the shared
 * packet before either call.
 */
package com.nortafen.sdk.support.protocol.command;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.MessageSigner;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.util.Log2;
import com.nortafen.sdk.support.util.ProtocolMessageText;

import java.util.UUID;

public final class LoggingCertificateSigner {
    private final ProtocolPacket connectionInfo;
    private final CryptoHelper cryptoDelegate;
    private final SessionKeyStore dataStore;

    public LoggingCertificateSigner(ProtocolPacket connectionInfo, CryptoHelper cryptoDelegate, SessionKeyStore sdkDataStore) {
        this.connectionInfo = connectionInfo;
        this.cryptoDelegate = cryptoDelegate;
        this.dataStore = sdkDataStore;
    }

    /**
     * On a failed check, the stored secret for the current client id is removed and the removal
     * applied; either way, the check result is returned.
     */
    public final boolean verifyAndLog(Message2 certificate) {
        Log2.logError((Log2.Loggable) new ProtocolMessageText(certificate));
        MessageSigner signer = new MessageSigner(this.cryptoDelegate, this.connectionInfo.getKey());
        boolean verified = signer.verify(certificate, this.connectionInfo.getResponseBytes());
        if (!verified) {
            Unilog.warn("Unable to verify certificate signature! HMACs did not Match!");
            SessionKeyStore store = this.dataStore;
            UUID clientId = this.connectionInfo.getId();
            store.removeSecret(clientId).apply();
        }
        return verified;
    }

    /**
     * Logging happens after signing, so the log shows the signed message.
     */
    public final void signAndLog(Message2 certificate) {
        MessageSigner signer = new MessageSigner(this.cryptoDelegate, this.connectionInfo.getKey());
        signer.sign(certificate, this.connectionInfo.getRequestBytes());
        Log2.logError((Log2.Loggable) new ProtocolMessageText(certificate));
    }
}
