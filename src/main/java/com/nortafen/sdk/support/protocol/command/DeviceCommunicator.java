/*
 * Drives one exchange with a device over a MessageTrace channel. beginHandshake reads the device's
 * reply and stores its client id, request bytes and tag-145 value in the shared ProtocolPacket. It
 * then derives a shared secret and takes the next command from the state machine. processCommand
 * builds the outgoing message from that packet, adds identity certificates when needed, notifies
 * the status sink and callbacks, may persist the key, then signs and sends the message. The
 * certRequested flag carries state between the two calls.
 */
package com.nortafen.sdk.support.protocol.command;

import android.os.Bundle;
import android.util.Base64;

import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.BundleCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ExtrasCallback;
import com.nortafen.sdk.support.protocol.callbacks.HardwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.SyncCallback;
import com.nortafen.sdk.support.protocol.model.UPCErrorResult;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.commands.Command;
import com.nortafen.sdk.support.protocol.messages.commands.CommandValue;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.CommandStatusSink;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.sdk.support.util.Log2;
import com.nortafen.sdk.support.util.ProtocolMessageText;
import com.nortafen.sdk.support.util.UuidConverter;

import java.util.UUID;

public class DeviceCommunicator {
    private final CallbackDispatcher dispatcher;
    private final MessageTrace channel;
    /**
     * beginHandshake sets this from whether the derived secret is fresh, and processCommand also
     * sets it true for an uncancelled opcode 21; while true, processCommand appends identity
     * certificates.
     */
    private boolean certRequested;
    private final CryptoHelper cryptoDelegate;
    private final DeviceSession certStore;
    private final ProtocolPacket connectionInfo;
    private final CertProvider certBuilder;
    private final LoggingCertificateSigner signer;
    private final StateMachine stateMachine;
    private final SessionKeyStore dataStore;

    public DeviceCommunicator(CallbackDispatcher dispatcher,
                              MessageTrace channel,
                              CryptoHelper cryptoDelegate,
                              DeviceSession certStore,
                              ProtocolPacket connectionInfo, CertProvider certBuilder, LoggingCertificateSigner signer, StateMachine stateMachine, SessionKeyStore dataStore) {
        this.dispatcher = dispatcher;
        this.channel = channel;
        this.cryptoDelegate = cryptoDelegate;
        this.certStore = certStore;
        this.connectionInfo = connectionInfo;
        this.certBuilder = certBuilder;
        this.signer = signer;
        this.stateMachine = stateMachine;
        this.dataStore = dataStore;
    }

    /**
     * Reports the certificate outcome. When the packet's IV is present, BundleCallback receives it
     * under the hardware-certificate key; otherwise ExtrasCallback receives the client id and
     * result code -11.
     */
    private void sendCertificateBundle() {
        Bundle bundle = new Bundle();

        byte[] certIdentifier = connectionInfo.getIv();

        CallbackDispatcher dispatcher;
        Class callback;
        if (certIdentifier != null) {
            bundle.putByteArray("com.nortafen.kevo.HARDWARE_CERTIFICATE_KEY", certIdentifier);
            callback = BundleCallback.class;
            dispatcher = this.dispatcher;
        } else {
            bundle.putSerializable("com.nortafen.kevo.CLIENT_ID", connectionInfo.getId());
            bundle.putInt("com.nortafen.kevo.CERT_RESULT_KEY", -11);
            callback = ExtrasCallback.class;
            dispatcher = this.dispatcher;
        }

        dispatcher.dispatch(callback, bundle);
    }

    /**
     * Runs after the status sink: opcode -101 dispatches SyncCallback with no bundle, opcode 21
     * runs sendCertificateBundle, and any other opcode does nothing here.
     */
    private void handleCode(byte code) {

        switch (code) {
            case -101:
                dispatcher.dispatch(SyncCallback.class, null);
                break;

            case 21:
                sendCertificateBundle();
                break;
        }
    }

    /**
     * Maps the opcode to at most one sink notification. For 16, 18, 19, 20 and 26 without a valid
     * certificate there is no return, so control falls into the next group; for example, opcode 18
     * with hasValidCert false ends in onCommandSent.
     */
    private void dispatchStatus(CommandStatusSink sink, boolean hasValidCert, byte code) {
        switch (code) {
            case -101:
                sink.onConfirmSent();
                return;

            case -80:
                sink.onRawCommandSent();
                return;

            case 16:
            case 18:
            case 19:
            case 20:
            case 26:
                if (hasValidCert) {
                    sink.onAuthenticatedCommandSent();
                    return;
                }

            case -1:
            case 21:
            case 23:
            case 25:
                sink.onCommandSent();
                return;

            default:
                // no status callback
        }
    }

    /**
     * Always adds the session key under tag 144 and the session response under tag 164, and adds
     * tag 147 only when a certificate record exists for the current client id.
     */
    private void appendIdentityCerts(Message2 message) {
        Unilog.debug("Appending Identity Certificates");

        byte[] identityCert = certStore.getKey();

        message.put((byte) 144, identityCert);

        identityCert = certStore.getResponse();

        message.put((byte) 164, identityCert);

        CertificateRecord record = certStore.getSecretState(connectionInfo.getId());
        if (record != null) {

            identityCert = record.toBytes();

            message.put((byte) 147, identityCert);
        }
    }

    /**
     * A certificate counts only when a record exists for the packet's client id and reports itself
     * valid; processCommand reads this once, before any field is written.
     */
    private boolean hasValidCert() {
        CertificateRecord record = certStore.getSecretState(connectionInfo.getId());
        return record != null && record.isValid();
    }

    /**
     * Must run after beginHandshake, which sets the command, key and request bytes that this
     * method and the signer read.
     */
    public void processCommand(CommandStatusSink sink) {
        boolean validIdentity = hasValidCert();

        Command command = connectionInfo.getCommand();
        byte opcode = command.getType();

        // May be null when beginHandshake could not derive a secret; in that case nothing is
        // persisted below.
        byte[] secret = connectionInfo.getKey();
        Message2 message = certBuilder.constructDefaultCertificate();

        switch (opcode) {
            case -101:
                // For -101, a nested message built from the session key is given status 33,
                // serialized and embedded under tag 96.
                Message2 confirm = new Message2(certStore.getSessionKey());
                confirm.setStatus((byte) 33);
                message.put((byte) 96, confirm.toBytes());
                break;

            case -80:
            case -1:
            case 0:
            case 18:
            case 19:
            case 20:
                break;

            // An uncancelled 21 sets certRequested so that identity certificates are appended
            // below; a cancelled one puts 0 under the command tag instead.
            case 21:
                if (command.shouldCancel(connectionInfo)) {
                    message.put((byte) 176, (byte) 0);
                } else {
                    certRequested = true;
                }
                break;

            // Other opcodes either put 0 under tag 176 when cancelled or let the command add its
            // own fields to the message.
            default:
                if (command.shouldCancel(connectionInfo)) {
                    message.put((byte) 176, (byte) 0);
                } else {
                    command.populateDiqr(message, connectionInfo);
                }
        }

        // Identity certificates go out when they were requested in this exchange or when a valid
        // record already exists.
        if (certRequested || validIdentity) {
            appendIdentityCerts(message);
        }

        dispatchStatus(sink, validIdentity, opcode);

        handleCode(opcode);
        // The key is stored as Base64 only when no valid certificate exists and the opcode is not
        // 21; for example, a new key with opcode 18 and no record is saved under the client id.
        if (secret != null && !validIdentity && opcode != 21) {
            String encode = Base64.encodeToString(secret, Base64.NO_WRAP);
            dataStore.putSecret(connectionInfo.getId(), encode).apply();
        }

        // Signing comes after every field is added, so the signature covers the final content, and
        // before serialization.
        signer.signAndLog(message);

        channel.send(message.toBytes());
    }

    /**
     * Must be called with the device's raw reply before processCommand.
     */
    public void beginHandshake(CommandStatusSink sink, byte[] data) {
        Unilog.verbose(LogTags.ACCESS_CONTROL_DEVICE_COMM_STATE, "Begin communication with Nimbus-Powered Device");

        Message2 message = new Message2(data);

        Log2.logError(new ProtocolMessageText(message));

        Checks.checkOrLog(message.getStatus() == 112, new IllegalStateException("if you're not processing a diq cert type, the state machine is in the wrong state"));

        byte[] deviceClientId = message.get((byte) 114);

        // The client id is replaced only when the reply carries tag 114; otherwise the id already
        // in the packet is used for the secret below.
        if (deviceClientId != null) {
            UUID clientId = UuidConverter.toUuid(deviceClientId);
            connectionInfo.setId(clientId);
        }


        byte[] uniqueToClient = message.get((byte) 23);
        connectionInfo.setRequestBytes(uniqueToClient);

        byte[] uniqueToMaster = connectionInfo.getResponseBytes();

        byte[] secretControl = message.get((byte) 145);

        connectionInfo.setIv(secretControl);

        // The local response bytes are paired with the device's tag-23 bytes, with the tag-145
        // value passed as the preset secret.
        SharedSecret.KeyBytes bytes = new SharedSecret.KeyBytes(uniqueToMaster, uniqueToClient);
        SharedSecret.SecretBuilder builder = new SharedSecret.SecretBuilder(certStore, cryptoDelegate, dataStore)
                .withPresetSecret(secretControl)
                .withUuid(connectionInfo.getId())
                .withKeyPair(bytes);

        SharedSecret secret = builder.build();

        // A fresh secret makes processCommand append identity certificates.
        this.certRequested = secret.isFresh();

        byte[] secretBytes = secret.getSecret();

        connectionInfo.setKey(secretBytes);

        Command command = stateMachine.nextCommand();

        byte opcode = command.getType();

        // Without a secret, any opcode other than 21 is replaced by a type-0 command with a null
        // value; if the original opcode was 16, HardwareCallback also receives an error result
        // with code 300.
        if (opcode != 21 && secretBytes == null) {
            Unilog.warn("Couldn't create valid secret. Sending null command");
            command = new CommandValue((byte) 0, null);

            if (opcode == 16) {
                dispatcher.dispatch(HardwareCallback.class, new UPCErrorResult(opcode, 300));
            }
        }

        connectionInfo.setCommand(command);
    }
}
