/*
 * Answers the access state machine's callbacks by delegating to a set of helpers that all share
 * one ProtocolPacket built in the constructor. Received data piles up in pendingPayload through
 * onDataReceived. Each response-side callback hands that buffer to a helper and then sets it to
 * null, while each request-side callback first stores 32 new response bytes on the packet and then
 * asks a helper to send. Chunked transfer is handled directly: onSendChunk signs and sends the
 * next chunk from a lazily created ChunkReader, and onChunkResponse either moves the reader's
 * offset or ends the transfer.
 */
package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.FirmwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.ScheduleCallback;
import com.nortafen.sdk.support.protocol.model.SlotIndex;
import com.nortafen.sdk.support.protocol.model.StatusCode;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.command.CertProvider;
import com.nortafen.sdk.support.protocol.command.CommandProcessor;
import com.nortafen.sdk.support.protocol.command.DeviceCommunicator;
import com.nortafen.sdk.support.protocol.command.LoggingCertificateSigner;
import com.nortafen.sdk.support.protocol.command.ProtocolErrorsKt;
import com.nortafen.sdk.support.protocol.command.ResponseProcessor;
import com.nortafen.sdk.support.protocol.messages.ChunkReader;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.AccessMachine;
import com.nortafen.sdk.support.statemachine.AccessMachineCallbacks;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.Log2;
import com.nortafen.sdk.support.util.ProtocolMessageText;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Responds to callbacks from the protocol state machine.
 */
public class ProtocolHandler implements AccessMachineCallbacks {
    /**
     * Created on first chunk use and dropped when data arrives in machine state 2, so the next
     * chunk access starts a new reader.
     */
    private ChunkReader machineState;
    /**
     * Received bytes gathered since the last callback that consumed them; set to null after being
     * handed on.
     */
    private byte[] pendingPayload;
    private final DeviceSession session;
    private final CryptoHelper crypto;
    private final MessageTrace trace;
    private final CallbackDispatcher eventBus;
    private final SharedSecret.SecretBuilder secretBuilder;
    private final SessionKeyStore keyStore;
    /**
     * The single packet passed to every helper; it lives as long as this handler.
     */
    private final ProtocolPacket packet;
    private final CertProvider certBuilder;
    private final LoggingCertificateSigner signer;
    private final ChannelSession channelSession;
    private final DeviceCommunicator communicator;
    private final CommandProcessor processor;
    private final ResponseProcessor responder;

    /**
     * Create a new handlers instance.
     *
     * @param session       The device session.
     * @param crypto        The crypto helper.
     * @param trace         Outgoing message channel.
     * @param eventBus      The event bus.
     * @param stateMachine  The state machine.
     * @param secretBuilder The shared secret builder.
     * @param keyStore      Session key store.
     */
    public ProtocolHandler(DeviceSession session, CryptoHelper crypto, MessageTrace trace,
                           CallbackDispatcher eventBus, StateMachine stateMachine,
                           SharedSecret.SecretBuilder secretBuilder, SessionKeyStore keyStore) {
        this.session = session;
        this.crypto = crypto;
        this.trace = trace;
        this.eventBus = eventBus;
        this.secretBuilder = secretBuilder;
        this.keyStore = keyStore;

        packet = new ProtocolPacket();
        // The client id is read once here, so the certificate provider keeps this UUID even if the
        // session later returns another.
        certBuilder = new CertProvider(session.getClientId(), packet);
        signer = new LoggingCertificateSigner(packet, crypto, keyStore);
        DeviceList deviceList = session.getCallbacks();
        channelSession = new ChannelSession(eventBus, packet, deviceList, trace,
                keyStore, certBuilder, signer);
        communicator = new DeviceCommunicator(eventBus, trace, crypto, session, packet,
                certBuilder, signer, stateMachine, keyStore);
        processor = new CommandProcessor(eventBus, trace, session, packet,
                certBuilder, signer, stateMachine, keyStore);
        responder = new ResponseProcessor(trace, session, eventBus, packet,
                certBuilder, signer, keyStore);
    }

    /** Stores 32 fresh bytes as the packet's response bytes. */
    private void resetState() {
        // intToBytes delegates to CryptoUtils.randomBytes, so every request-side callback starts
        // with a new random 32-byte value.
        packet.setResponseBytes(crypto.intToBytes(32));
    }

    private byte[] decryptPayload(byte[] payload) {
        // Returns the given bytes with the trace's latest received data appended; it is called
        // with pendingPayload, which is null again after each consumer.
        return ByteUtils.concat(payload, trace.getData());
    }

    private ChunkReader getMachineState() {
        // Lazy creation keeps one reader across chunks until it is dropped.
        if (machineState == null) {
            machineState = new ChunkReader(session);
        }
        return machineState;
    }

    @Override
    public void onDisconnected(AccessMachine machine) {
        // Only logs; nothing is reset on disconnect, so pendingPayload and the chunk reader carry
        // over.
        Unilog.warn("disconnect() called with: machine = [" + machine + "]");
        Unilog.debug(LogTags.ACCESS_CONTROL_DEVICE_COMM_STATE, "Disconnected from Acme-Powered Device");
    }

    @Override
    public void onConnected(AccessMachine machine) {
        Unilog.warn("onConnect() called with: machine = [" + machine + "]");
        Unilog.debug(LogTags.ACCESS_CONTROL_DEVICE_COMM_STATE, "Connected to Acme-Powered Device");
    }

    @Override
    public void onDataReceived(AccessMachine machine) {
        // State 2 discards the chunk reader before the new data is appended, so a later chunk
        // callback builds a fresh reader from the session.
        if (machine.getState() == 2) {
            machineState = null;
        }
        pendingPayload = decryptPayload(pendingPayload);
    }

    @Override
    public void onHandshake(AccessMachine machine) {
        resetState();
        // The handshake sees all the data gathered so far, and the buffer is then emptied for the
        // next exchange.
        communicator.beginHandshake(machine, pendingPayload);
        pendingPayload = null;
    }

    @Override
    public void onCommand(AccessMachine machine) {
        // Neither resets the response bytes nor reads pendingPayload.
        communicator.processCommand(machine);
    }

    @Override
    public void onResponse(AccessMachine machine) {
        responder.handleResponse(machine, pendingPayload);
        pendingPayload = null;
    }

    @Override
    public void onResendInitialRequest(AccessMachine machine) {
        // A resend follows the same order as the first request: new response bytes, then the send.
        resetState();
        responder.resendInitialRequest(machine);
    }

    @Override
    public void onFinalResponse(AccessMachine machine) {
        responder.handleFinalResponse(machine, pendingPayload);
        pendingPayload = null;
    }

    @Override
    public void onInitialRequest(AccessMachine machine) {
        resetState();
        responder.sendInitialRequest(machine);
    }

    @Override
    public void onFinalRequest(AccessMachine machine) {
        resetState();
        responder.sendFinalRequest(machine);
    }

    @Override
    public void onRequestResponse(AccessMachine machine) {
        channelSession.handleRequestResponse(machine, pendingPayload);
        pendingPayload = null;
    }

    @Override
    public void onStartRequest(AccessMachine machine) {
        resetState();
        channelSession.startRequest(machine);
    }

    @Override
    public void onSyncResponse(AccessMachine machine) {
        channelSession.handleSyncResponse(machine, pendingPayload);
        pendingPayload = null;
    }

    @Override
    public void onStartSync(AccessMachine machine) {
        resetState();
        channelSession.startSync(machine);
    }

    @Override
    public void onResetSession(AccessMachine machine) {
        resetState();
        channelSession.resetSession(machine);
    }

    @Override
    public void onChunkResponse(AccessMachine machine) {
        // Parsed once to check the signature and read the sub-status.
        Message2 receivedMessage = new Message2(pendingPayload);
        byte errorCode = receivedMessage.getSubStatus();

        // Fails when the signature check returns false, or when notifyOnErrorCode returns true for
        // the sub-status.
        if (!signer.verifyAndLog(receivedMessage) ||
                ProtocolErrorsKt.notifyOnErrorCode(packet, keyStore, eventBus, errorCode)) {
            machine.fail();
            return;
        }

        receivedMessage = new Message2(pendingPayload);

        // Field 23 of the reply becomes the packet's request bytes.
        packet.setRequestBytes(receivedMessage.get((byte) 23));

        // With sub-status 2, the reader's offset moves and the chunk is accepted; any other value
        // that got past the error check completes the transfer and finishes the machine.
        if (errorCode == 2) {
            byte[] inner = receivedMessage.get((byte) -101);
            // the next offset is little-endian encoded
            int offsetInt = ByteBuffer.wrap(inner).order(ByteOrder.LITTLE_ENDIAN).getInt();
            // For example, field bytes {0x00, 0x10, 0x00, 0x00} give 4096; fewer than four bytes
            // make getInt throw BufferUnderflowException.
            getMachineState().setOffset(offsetInt);

            machine.chunkAccepted();
        } else {
            machine.transferComplete();
            machine.finish();
        }

        pendingPayload = null;
    }

    @Override
    public void onSendChunk(AccessMachine machine) {

        resetState();

        Message2 message = certBuilder.constructDefaultCertificate();
        // The chunk is read before the secret is checked, so it is fetched even when the null
        // command goes out instead.
        message.put((byte) -100, getMachineState().getChunk());
        SharedSecret sharedSecret = secretBuilder
                .withUuid(packet.getId())
                .build();

        // Only a null secret takes this branch; an empty array still goes on to signing.
        if (sharedSecret.getSecret() == null) {
            // without a secret, report the failure and send the null command instead
            StatusCode statusCode = new StatusCode(-3);
            eventBus.dispatch(FirmwareCallback.class, statusCode);

            // The chunk-bearing message is replaced, and the null-command certificate is sent
            // unsigned; the error log records its text.
            message = certBuilder.constructNullCommandCertificate();
            Log2.logError(new ProtocolMessageText(message));

        } else {

            // Progress is taken from the reader here but is reported to ScheduleCallback only
            // after the message has been signed.
            SlotIndex schedule = new SlotIndex(getMachineState().getPercent());
            message.put((byte) -80,
                    (byte) -101
            );

            // sign before sending.
            signer.signAndLog(message);

            eventBus.dispatch(ScheduleCallback.class, schedule);
        }

        // Both branches send whichever message they settled on.
        trace.send(
                message.toBytes()
        );
    }

    @Override
    public void onResult(AccessMachine machine) {
        // Passes the field itself rather than getMachineState(), so the processor gets null when
        // no chunk reader exists.
        processor.processResult(machine, pendingPayload, machineState);
        pendingPayload = null;
    }

    @Override
    public void onSendCommand(AccessMachine machine) {
        resetState();
        // Same order as the other requests: new response bytes, then the send.
        processor.sendCommand(machine);
    }

}
