package com.nortafen.sdk.support.protocol.command;

import android.util.Base64;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.AccessCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.model.LabelHolder;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.statemachine.CommandListener;

/**
 * Class responsible for handshake. Carries data between certificates in the handshake.
 */
public class ResponseProcessor {

    private final CallbackDispatcher callbackManager;
    private final DeviceSession connectionManager;
    private final ProtocolPacket connectionInfo;
    private final CertProvider packetBuilder;
    private final LoggingCertificateSigner sender;
    private final MessageTrace transport;
    private final SessionKeyStore dataStore;

    /**
     * Set from the connect callback and null until that callback runs. handleFinalResponse picks
     * onNoChallenge or onChallengeReceived based on it.
     */
    private String challenge;

    public ResponseProcessor(MessageTrace transport,
            DeviceSession connectionManager,
            CallbackDispatcher callbackManager,
            ProtocolPacket connectionInfo,
            CertProvider packetBuilder,
            LoggingCertificateSigner sender,
            SessionKeyStore dataStore) {

        this.transport = transport;
        this.connectionManager = connectionManager;
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.packetBuilder = packetBuilder;
        this.sender = sender;
        this.dataStore = dataStore;
    }

    /**
     * Send the first handshake message to the lock. This message to the lock carries no interesting data. It is used as
     * a signal to the lock to send back information such as a public key.
     * @param callback The handshake listener.
     */
    public void sendInitialRequest(final CommandListener callback) {
        Message2 request = packetBuilder.constructDefaultCertificate();
        // Tag -74 with value 58 is the only field added to the initial request. The callback is
        // not used.
        request.put((byte) -74, (byte) 58);
        sender.signAndLog(request);
        byte[] certificate = request.toBytes();
        transport.send(certificate);
    }

    /**
     * @param callback Invoked on completion
     * @param response The lock response handshake message
     */
    public void handleResponse(final CommandListener callback, byte[] response) {
        String name;
        byte[] nest;
        Message2 cert = new Message2(response);
        // Verification comes first. A certificate that fails it ends the handshake without any
        // error-code callback.
        boolean verified = sender.verifyAndLog(cert);

        if (!verified) {
            callback.finish();
        } else if (ProtocolErrorsKt.notifyOnErrorCode(connectionInfo, dataStore, callbackManager, cert.getSubStatus())) {
            callback.finish();
        } else {
            nest = cert.get((byte) 23);
            // The tag 23 payload is the lock nonce the next request is signed against.
            connectionInfo.setRequestBytes(nest);
            // nest is reused here: it now holds the tag -102 payload, which is passed to connect.
            nest = cert.get((byte) -102);
            callback.onHandshakeStarted();
            name = connectionManager.getName(connectionInfo.getId());
            // challenge is only set if connect delivers a LabelHolder to this callback.
            AccessCallback authd = new AccessCallback() {
                @Override
                public void onResult(LabelHolder label) {
                    ResponseProcessor.this.challenge = label.getLabel();
                }
            };
            connectionManager.connect(connectionInfo.getId(), name, nest, authd);
        }
    }

    /**
     * Sends the initial request again with a freshly built certificate.
     *
     * @param callback The handshake listener.
     */
    public void resendInitialRequest(CommandListener callback) {
        // Builds a new default certificate, so the request is signed again rather than re-sending
        // the old bytes.
        sendInitialRequest(callback);
    }

    /**
     * Handshake response message from the lock. This message contains key material rather than usable data.
     *
     * @param callback The callback to fire on handshake completion.
     * @param certificate The certificate received from the lock
     */
    public void handleFinalResponse(final CommandListener callback, byte[] certificate) {
        byte[] nest;
        Message2 cert = new Message2(certificate);
        boolean verified = sender.verifyAndLog(cert);

        if (!verified) {
            callback.finish();
        } else if (ProtocolErrorsKt.notifyOnErrorCode(connectionInfo, dataStore, callbackManager, cert.getSubStatus())) {
            callback.finish();
        } else {
            // The nonce from the first response is replaced with this certificate's tag 23 payload.
            nest = cert.get((byte) 23);
            connectionInfo.setRequestBytes(nest);

            if (challenge == null) {
                callback.onNoChallenge();
            } else {
                callback.onChallengeReceived();
            }
        }
    }

    /**
     * Build, sign and send a certificate to the lock. The certificate will contain the challenge data
     * received during the handshake.
     *
     * @param callback The handshake listener.
     */
    public void sendFinalRequest(final CommandListener callback) {
        Message2 request = packetBuilder.constructDefaultCertificate();
        // Decoded with NO_WRAP. This needs challenge to have been set by the connect callback in
        // handleResponse.
        request.put((byte) -102, Base64.decode(challenge, Base64.NO_WRAP));

        sender.signAndLog(request);
        byte[] certificate = request.toBytes();
        transport.send(certificate);
    }
}
