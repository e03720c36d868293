/*
 * Opens the result-handling chain for a reader exchange. A result certificate passes to the next
 * handler only when its signature verifies and its sub-status raises no error. Otherwise the
 * handler sends the closing null-command certificate to the reader and tells the command listener
 * the exchange has finished. The successor must be set before the first result arrives.
 */
package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.command.CertProvider;
import com.nortafen.sdk.support.protocol.command.LoggingCertificateSigner;
import com.nortafen.sdk.support.protocol.command.ProtocolErrorsKt;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate;
import com.nortafen.sdk.support.statemachine.CommandListener;

/**
 * First link of the chain: a result whose signature fails or that reports an error ends the
 * exchange with the closing certificate.
 */
public final class CertificateResultHandler extends AbstractResultHandler {
    private final CallbackDispatcher callbackManager;
    private final MessageTrace transport;
    private final SessionKeyStore dataStore;
    private final ProtocolPacket connectionInfo;
    private final CertProvider packetBuilder;
    private final LoggingCertificateSigner signer;
    private final CommandListener callback;

    public CertificateResultHandler(CallbackDispatcher callbackManager, MessageTrace transport, SessionKeyStore dataStore,
                                    ProtocolPacket connectionInfo, CertProvider packetBuilder, LoggingCertificateSigner signer,
                                    CommandListener callback) {
        this.callbackManager = callbackManager;
        this.transport = transport;
        this.dataStore = dataStore;
        this.connectionInfo = connectionInfo;
        this.packetBuilder = packetBuilder;
        this.signer = signer;
        this.callback = callback;
    }

    @Override
    public void handleResult(LockInformationCertificate resultCertificate) {
        // Short-circuit order matters: notifyOnErrorCode runs, and may notify callbacks, only for
        // certificates whose signature verified. Handling continues only when it returns false for
        // the result's sub-status.
        if (signer.verifyAndLog(resultCertificate)
                && !ProtocolErrorsKt.notifyOnErrorCode(connectionInfo, dataStore, callbackManager, resultCertificate.getSubStatus())) {
            // The return keeps a successful result from also triggering the closing certificate
            // and the finish call below.
            getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
            return;
        }
        // Send the closing certificate before finish, so the reader gets it while the exchange is
        // still open.
        transport.send(packetBuilder.constructNullCommandCertificate().toBytes());
        callback.finish();
    }
}
