package com.nortafen.sdk.support.protocol.command;

import android.os.Bundle;
import android.util.Base64;

import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SdkDataStore;
import com.nortafen.sdk.support.protocol.callbacks.BundleCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ExtrasCallback;
import com.nortafen.sdk.support.protocol.callbacks.HardwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.SyncCallback;
import com.nortafen.sdk.support.protocol.model.UpcErrorResult;
import com.nortafen.sdk.support.protocol.delegate.CryptoDelegate;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.model.ConnectionInfo;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.sdk.support.protocol.model.certificate.UniKeyCertificate;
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
    private boolean certRequested;
    private final CryptoDelegate cryptoDelegate;
    private final DeviceSession certStore;
    private final ConnectionInfo connectionInfo;
    private final CertProvider certBuilder;
    private final LoggingCertificateSigner signer;
    private final StateMachine stateMachine;
    private final SdkDataStore dataStore;

    public DeviceCommunicator(CallbackDispatcher dispatcher,
                              MessageTrace channel,
                              CryptoDelegate cryptoDelegate,
                              DeviceSession certStore,
                              ConnectionInfo connectionInfo, CertProvider certBuilder, LoggingCertificateSigner signer, StateMachine stateMachine, SdkDataStore dataStore) {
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
            bundle.putSerializable("com.nortafen.kevo.CLIENT_ID", connectionInfo.getClientId());
            bundle.putInt("com.nortafen.kevo.CERT_RESULT_KEY", -11);
            callback = ExtrasCallback.class;
            dispatcher = this.dispatcher;
        }

        dispatcher.dispatch(callback, bundle);
    }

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

    private void appendIdentityCerts(UniKeyCertificate message) {
        Unilog.debug("Appending Identity Certificates");

        byte[] identityCert = certStore.getKey();

        message.putBytes((byte) 144, identityCert);

        identityCert = certStore.getResponse();

        message.putBytes((byte) 164, identityCert);

        CertificateRecord record = certStore.getSecretState(connectionInfo.getClientId());
        if (record != null) {

            identityCert = record.toBytes();

            message.putBytes((byte) 147, identityCert);
        }
    }

    private boolean hasValidCert() {
        CertificateRecord record = certStore.getSecretState(connectionInfo.getClientId());
        return record != null && record.isValid();
    }

    public void processCommand(CommandStatusSink sink) {
        boolean validIdentity = hasValidCert();

        Command command = connectionInfo.getCommand();
        byte opcode = command.getType();

        byte[] secret = connectionInfo.getKey();
        UniKeyCertificate message = certBuilder.constructDefaultCertificate();

        switch (opcode) {
            case -101:
                UniKeyCertificate confirm = new UniKeyCertificate(certStore.getSessionKey());
                confirm.setStatus((byte) 33);
                message.putBytes((byte) 96, confirm.toBytes());
                break;

            case -80:
            case -1:
            case 0:
            case 18:
            case 19:
            case 20:
                break;

            case 21:
                if (command.shouldCancel(connectionInfo)) {
                    message.putByte((byte) 176, (byte) 0);
                } else {
                    certRequested = true;
                }
                break;

            default:
                if (command.shouldCancel(connectionInfo)) {
                    message.putByte((byte) 176, (byte) 0);
                } else {
                    command.populateDiqr(message, connectionInfo);
                }
        }

        if (certRequested || validIdentity) {
            appendIdentityCerts(message);
        }

        dispatchStatus(sink, validIdentity, opcode);

        handleCode(opcode);
        if (secret != null && !validIdentity && opcode != 21) {
            String encode = Base64.encodeToString(secret, Base64.NO_WRAP);
            dataStore.putSecret(connectionInfo.getClientId(), encode).apply();
        }

        signer.signAndLog(message);

        channel.send(message.toBytes());
    }

    public void beginHandshake(CommandStatusSink sink, byte[] data) {
        Unilog.verbose(LogTags.ACCESS_CONTROL_DEVICE_COMM_STATE, "Begin communication with Nimbus-Powered Device");

        UniKeyCertificate message = new UniKeyCertificate(data);

        Log2.logError(new ProtocolMessageText(message));

        Checks.checkOrLog(message.getStatus() == 112, new IllegalStateException("if you're not processing a diq cert type, the state machine is in the wrong state"));

        byte[] deviceClientId = message.getField((byte) 114);

        if (deviceClientId != null) {
            UUID clientId = UuidConverter.toUuid(deviceClientId);
            connectionInfo.setClientId(clientId);
        }


        byte[] uniqueToClient = message.getField((byte) 23);
        connectionInfo.setRequestBytes(uniqueToClient);

        byte[] uniqueToMaster = connectionInfo.getResponseBytes();

        byte[] secretControl = message.getField((byte) 145);

        connectionInfo.setIv(secretControl);

        SharedSecret.KeyBytes bytes = new SharedSecret.KeyBytes(uniqueToMaster, uniqueToClient);
        SharedSecret.SecretBuilder builder = new SharedSecret.SecretBuilder(certStore, cryptoDelegate, dataStore)
                .withPresetSecret(secretControl)
                .withUuid(connectionInfo.getClientId())
                .withKeyPair(bytes);

        SharedSecret secret = builder.build();

        this.certRequested = secret.isFresh();

        byte[] secretBytes = secret.getSecret();

        connectionInfo.setKey(secretBytes);

        Command command = stateMachine.nextCommand();

        byte opcode = command.getType();

        if (opcode != 21 && secretBytes == null) {
            Unilog.warn("Couldn't create valid secret. Sending null command");
            command = new CommandValue((byte) 0, null);

            if (opcode == 16) {
                dispatcher.dispatch(HardwareCallback.class, new UpcErrorResult(opcode, 300));
            }
        }

        connectionInfo.setCommand(command);
    }
}
