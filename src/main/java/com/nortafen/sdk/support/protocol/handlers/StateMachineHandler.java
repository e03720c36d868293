/*
 * Answers state-machine events for a device exchange over a MessageTrace channel. Send events
 * write a four-byte header, the device key, the identity certificate or a new 32-byte nonce. Data
 * events append channel chunks to the inbound, outbound, secretA and secretB buffers. onResponse
 * reads a four-byte reply and drives the CommandSink; on a successful 0x60 reply the gathered
 * buffers and nonce are combined into a LockEnrollResult for LockResultCallback. onStart runs
 * first to clear the buffers and load the identity certificate.
 */
package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.BundleCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.LockResultCallback;
import com.nortafen.sdk.support.protocol.model.LockEnrollResult;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.CommandSink;
import com.nortafen.sdk.support.statemachine.ProtocolListener;
import com.nortafen.sdk.support.util.ByteUtils;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

class StateMachineHandler implements ProtocolListener {
    private MessageTrace channel;
    private DeviceSession certStore;
    private ProtocolPacket connectionInfo;

    /**
     * Grows over onSecretAData calls; buildResponse pairs it with nonce to derive the shared
     * secret.
     */
    private byte[] secretA = null;
    private byte[] identityCert = null;
    private byte[] secretB = null;

    /**
     * Collects certificate chunks; buildResponse both parses it as a HardwareCertificate and uses
     * it as the preset secret.
     */
    private byte[] inboundBuffer = null;
    private byte[] outboundBuffer = null;

    /**
     * Only onSendNonce sets this; onStart does not clear it.
     */
    private byte[] nonce = null;

    @SuppressWarnings("FieldCanBeLocal") private boolean finished = false;
    private CallbackDispatcher dispatcher;
    private final SessionKeyStore dataStore;
    private CryptoHelper cryptoDelegate;

    StateMachineHandler(MessageTrace channel, DeviceSession certStore, ProtocolPacket connectionInfo,
                        CryptoHelper cryptoDelegate, CallbackDispatcher dispatcher, SessionKeyStore dataStore) {
        this.channel = channel;
        this.certStore = certStore;
        this.connectionInfo = connectionInfo;
        this.dispatcher = dispatcher;
        this.cryptoDelegate = cryptoDelegate;
        this.dataStore = dataStore;
    }

    /**
     * Base64-encodes the identity certificate, the parsed certificate and secretB. It derives the
     * shared secret from nonce and secretA, with the inbound bytes as preset, for the packet's
     * client id. It is called only after a 0x60 reply with status 1.
     */
    private LockEnrollResult buildResponse() {
        String base64Identity = ByteUtils.toBase64(identityCert);
        HardwareCertificate message = new HardwareCertificate(inboundBuffer);

        String base64Command = ByteUtils.toBase64(message.toBytes());
        String base64SecretB = ByteUtils.toBase64(secretB);

        SharedSecret.SecretBuilder builder = new SharedSecret.SecretBuilder(certStore, cryptoDelegate, dataStore);
        SharedSecret.KeyBytes bytes = new SharedSecret.KeyBytes(nonce, secretA);
        SharedSecret secret = builder.withPresetSecret(inboundBuffer).withUuid(connectionInfo.getId()).withKeyPair(bytes).build();
        String base64SharedSecret = ByteUtils.toBase64(secret.getSecret());
        return LockEnrollResult.create(connectionInfo.getId(),
                connectionInfo.getName(),
                base64Identity,
                message,
                base64SecretB,
                base64SharedSecret);
    }

    @Override
    public void onStart(CommandSink sink) {
        secretA = null;
        secretB = null;
        inboundBuffer = null;
        outboundBuffer = null;

        // Loaded once per run, so onSendIdentityCertificate and buildResponse see the same bytes.
        identityCert = certStore.getResponse();

        dispatcher.dispatch(BundleCallback.class, null);
    }

    @Override
    public void onSendEmptyHeader(CommandSink sink, int responseLength) {

        byte[] response = new byte[4];
        channel.send(response);
    }

    @Override
    public void onSendHeader(CommandSink sink, int responseLength, int failCount) {
        // Only the lowest byte of the big-endian length is copied into the last slot, and the rest
        // stay zero; for example, a length of 300 (0x0000012C) sends {0, 0, 0, 0x2C}.
        byte[] response = new byte[4];
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(responseLength);

        byte[] array = buffer.array();
        response[3] = array[3];

        channel.send(response);
    }

    @Override
    public void onResponse(CommandSink sink, int responseLength) {

        byte[] response = channel.getData();

        // the opcode is in the last byte, the status in the first
        byte messageType = response[3];

        switch (messageType) {
            case (byte)0x21:
            case (byte)0x22:
                sink.finish();
                break;

            // For 0x24, a status of 0xF0 rejects and 1 accepts; any other status leaves the sink
            // untouched.
            case (byte)0x24:
                if (response[0] == (byte)0xF0) {
                    sink.reject();
                } else if (response[0] == 1) {
                    sink.accept();
                }
                break;

            // Types 0x40 and 0x60 act only on status 1, and a type not listed here is ignored.
            case (byte)0x40:
                if (response[0] == 1)
                    sink.confirm();
                break;

            case (byte)0x42:
                sink.proceed();
                break;

            case (byte)0x60:
                if (response[0] == 1) {

                    // The sink is finished before the result is built and dispatched.
                    sink.finish();

                    dispatcher.dispatch(LockResultCallback.class, buildResponse());
                }
                break;
        }
    }

    @Override
    public void onCertificateData(CommandSink sink, int responseLength, int failCount) {

        byte[] data = channel.getData();

        // Chunks are appended in arrival order; the first chunk after onStart is joined onto null.
        inboundBuffer = ByteUtils.concat(inboundBuffer, data);
    }

    @Override
    public void onOutboundData(CommandSink sink, int responseLength, int failCount) {
        byte[] data = channel.getData();

        outboundBuffer = ByteUtils.concat(outboundBuffer, data);
    }

    @Override
    public void onSendDeviceKey(CommandSink sink, int responseLength, int failCount) {
        channel.send(certStore.getKey());
    }

    @Override
    public void onSendIdentityCertificate(CommandSink sink, int responseLength, int failCount) {
        channel.send(identityCert);
    }

    @Override
    public void onSendNonce(CommandSink sink, int responseLength, int failCount) {
        // A new random nonce is made on each call and kept for the key derivation in
        // buildResponse.
        nonce = new byte[32];

        SecureRandom random = new SecureRandom();
        random.nextBytes(nonce);

        channel.send(nonce);
    }

    @Override
    public void onSecretAData(CommandSink sink, int responseLength, int failCount) {

        byte[] data = channel.getData();
        secretA = ByteUtils.concat(secretA, data);
    }

    @Override
    public void onSecretBData(CommandSink sink, int responseLength, int failCount) {

        byte[] data = channel.getData();

        secretB = ByteUtils.concat(secretB, data);
    }

}
