/*
 * Bridges Bluetooth connection events to two protocol state machines, a sender and a responder,
 * both built on the same device session, crypto helper, callback dispatcher, state provider,
 * secret builder and key store. A single IncomingTrace is shared by both handlers, and each
 * incoming data, indication or response is stored in it before the matching machine is notified,
 * so the stored bytes are current when that machine runs. Connecting and disconnecting drive both
 * machines and then post a remove or save callback through the dispatcher.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.RemoveCallback;
import com.nortafen.sdk.support.protocol.callbacks.SaveCallback;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.handlers.DeviceCallbacks;
import com.nortafen.sdk.support.protocol.handlers.ProtocolHandler;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.DefaultSenderMachine;
import com.nortafen.sdk.support.statemachine.ResponderMachine;
import com.nortafen.sdk.support.statemachine.SenderMachine;
import com.nortafen.sdk.support.util.ByteUtils;

public class ProtocolConnection implements BluetoothScanCallback
{
    private SenderMachine sender;
    private ResponderMachine responder;
    private CallbackDispatcher transport;
    private final StateMachine stateProvider;
    private MessageTrace.IncomingTrace incoming;

    ProtocolConnection(DeviceSession deviceSession,
                       CryptoHelper cryptoHelper,
                       CallbackDispatcher protocolCallbacks,
                       StateMachine stateProvider,
                       SharedSecret.SecretBuilder secretBuilder,
                       SessionKeyStore sessionKeyStore)
    {
        this.transport = protocolCallbacks;
        this.stateProvider = stateProvider;
        this.incoming = new MessageTrace.IncomingTrace();
        this.sender = new DefaultSenderMachine(new DeviceCallbacks(deviceSession, cryptoHelper, incoming, transport, stateProvider, secretBuilder, sessionKeyStore));
        this.responder = new ResponderMachine(new ProtocolHandler(deviceSession, cryptoHelper, incoming, transport, stateProvider, secretBuilder, sessionKeyStore));
    }

    @Override
    public void stop()
    {
        // Only the responder is stopped; the sender keeps whatever state it is in.
        responder.stop();
    }

    @Override
    public void connect()
    {
        // getInteractionState gives a boxed Byte that is unboxed below, so it must not be null.
        // The comparisons use the signed value: -101 is the byte that toUnsignedString prints as
        // 155, and any state other than 21 or -101 leaves the sender's mode untouched before
        // connect.
        Byte interactionState = stateProvider.getState().getInteractionState();
        Unilog.verbose("Connecting to device with interaction state: " + ByteUtils.toUnsignedString(interactionState), new Object[0]);
        // Pick the sender's start mode from the interaction state
        if (interactionState.byteValue() == 21)
            sender.enterViewOnlyMode();
    else if (interactionState.byteValue() == -101)
            sender.enterRegisteredMode();
        sender.connect();
        responder.connect();
        transport.dispatch(RemoveCallback.class, null);
    }

    @Override
    public void onData(byte[] data)
    {
        incoming.receive(data);
        sender.onData(0);
    }

    @Override
    public void disconnect()
    {
        Unilog.verbose("Disconnecting from device", new Object[0]);
        sender.disconnect();
        responder.disconnect();
        transport.dispatch(SaveCallback.class, null);
    }

    @Override
    public void onIndication(byte[] data)
    {
        incoming.receive(data);
        sender.onIndication(0, 0);
    }

    @Override
    public void reset()
    {
        sender.reset(0);
    }

    @Override
    public void onResponse(byte[] data)
    {
        incoming.receive(data);
        responder.onResponse();
    }

    @Override
    public void sendHeartbeat()
    {
        sender.heartbeat(0, 0);
    }

    @Override
    public byte[] lastMessage()
    {
        // Returns the bytes recorded by the shared trace's send method, not the last bytes
        // received; it stays null until something calls send on that trace.
        return incoming.getLastSent();
    }
}
