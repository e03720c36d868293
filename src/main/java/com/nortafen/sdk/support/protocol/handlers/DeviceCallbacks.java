/*
 * Supplies the upgrade state machine with per-phase operation objects and carries out its send and
 * receive steps. Each create method wraps a handler built from the same shared pieces: the current
 * ProtocolPacket, the session, the MessageTrace used for both send and getData, the dispatcher and
 * the key store. It binds that handler to the machine, and the matching release method binds it
 * back to null. onSessionStarted must run first, because it replaces the packet that every later
 * handler captures and clears the received-byte buffer; appendReceivedData then grows that buffer,
 * and three callbacks read its first 16 bytes as the client UUID.
 */
package com.nortafen.sdk.support.protocol.handlers;

import android.os.Bundle;
import android.os.SystemClock;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ExtrasCallback;
import com.nortafen.sdk.support.protocol.callbacks.FirmwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.SyncCallback;
import com.nortafen.sdk.support.protocol.model.StatusCode;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.commands.Command;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.CommandOperation;
import com.nortafen.sdk.support.statemachine.CommandSink;
import com.nortafen.sdk.support.statemachine.DataTransferOperation;
import com.nortafen.sdk.support.statemachine.DefaultCommandSink;
import com.nortafen.sdk.support.statemachine.DefaultDataTransferOperation;
import com.nortafen.sdk.support.statemachine.DefaultQueryOperation;
import com.nortafen.sdk.support.statemachine.DefaultVerificationOperation;
import com.nortafen.sdk.support.statemachine.DeviceCommandOperation;
import com.nortafen.sdk.support.statemachine.QueryOperation;
import com.nortafen.sdk.support.statemachine.TimedCommandOperation;
import com.nortafen.sdk.support.statemachine.TimedDeviceCommandOperation;
import com.nortafen.sdk.support.statemachine.UpgradeMachine;
import com.nortafen.sdk.support.statemachine.UpgradeMachineCallbacks;
import com.nortafen.sdk.support.statemachine.VerificationOperation;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.UuidConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Manages callbacks from the state machine.
 */
public class DeviceCallbacks implements UpgradeMachineCallbacks {
    /**
     * Passed on to the device-command, data-transfer, sink and verification handlers; this class
     * only uses it as a constructor argument.
     */
    private CryptoHelper factory;
    private CallbackDispatcher eventBus;
    /**
     * Every received message appended by appendReceivedData, reset to null by onSessionStarted;
     * its first 16 bytes are read as a UUID, so reading it with fewer than 16 bytes collected
     * throws.
     */
    private byte[] sessionKey;
    private DeviceSession session;
    /**
     * Channel for both outgoing sends and the most recently received data returned by getData.
     */
    private MessageTrace keyStore;
    /**
     * The data-transfer handler last created; cleared on release and checked by onSessionEnded to
     * report a transfer that did not finish.
     */
    private DataTransferHandler lastRequest;
    /**
     * Packet shared by every handler created in the current session; replaced by onSessionStarted,
     * so it is null until the first session starts.
     */
    private ProtocolPacket connection;
    /**
     * Dotted value assembled from a part -102 response and also copied into the packet's name.
     */
    private String macAddress;
    /**
     * Source of the current command whose type byte fills the last slot of the four-byte command
     * payloads.
     */
    private final StateMachine timer;
    /**
     * Builds a SharedSecret for a given UUID; used both to choose between a stored and a requested
     * secret and to gate the upgrade command.
     */
    private final SharedSecret.SecretBuilder secretStore;
    private final SessionKeyStore clock;

    /**
     * Create a new handlers instance.
     *
     * @param protocol     The device session.
     * @param helper       The crypto helper.
     * @param pipe         Outgoing message channel.
     * @param dispatcher   The event bus.
     * @param stateMachine The command state machine.
     * @param builder      The shared secret builder.
     * @param keyStore     Session key store.
     */
    public DeviceCallbacks(
            DeviceSession protocol,
            CryptoHelper helper,
            MessageTrace pipe,
            CallbackDispatcher dispatcher,
            StateMachine stateMachine,
            SharedSecret.SecretBuilder builder,
            SessionKeyStore keyStore
    ) {
        this.session = protocol;
        this.keyStore = pipe;
        this.factory = helper;
        this.eventBus = dispatcher;
        this.timer = stateMachine;
        this.secretStore = builder;
        this.clock = keyStore;
    }

    /**
     * A secret counts as missing when its bytes are null or empty, or when the SharedSecret
     * reports itself fresh; for example, a non-fresh secret with a zero-length array is still
     * missing.
     */
    private boolean isMissing(SharedSecret secret, byte[] sharedSecret) {
        return sharedSecret == null || sharedSecret.length == 0 || secret.isFresh();
    }

    @Override
    public CommandOperation createCommandOperation(UpgradeMachine machine, long id) {
        // The long id is narrowed by a cast, so only its low 32 bits reach the operation:
        // 4294967301 (2^32 + 5) becomes 5.
        CommandOperation operation = new TimedCommandOperation(
                new CommandHandler(connection, session, clock, keyStore, eventBus),
                (int) id
        );
        // Bound before it is returned; releaseCommandOperation undoes this by binding null.
        operation.bind(machine);
        return operation;
    }

    @Override
    public void onClientIdReceived(UpgradeMachine machine) {
        // the first 16 received bytes hold the client id
        ByteBuffer bb = ByteBuffer.wrap(sessionKey, 0, 16);
        // ByteBuffer reads big-endian by default, so bytes 0-7 form the most significant half of
        // the UUID and bytes 8-15 the least significant half.
        long high = bb.getLong();
        long low = bb.getLong();
        UUID uuid = new UUID(high, low);
        connection.setId(uuid);

        SharedSecret sharedSecret = secretStore
                .withUuid(uuid)
                .build();

        // The packet key is set from the built secret in both branches; only the machine's next
        // step depends on freshness, where a non-fresh secret is used as stored and a fresh one
        // makes the machine request a secret.
        connection.setKey(sharedSecret.getSecret());
        if (!sharedSecret.isFresh()) {
            machine.useStoredSecret();
        } else {
            machine.requestSecret();
        }
    }

    @Override
    public DeviceCommandOperation createDeviceCommandOperation(UpgradeMachine machine, long id) {
        // Same id narrowing as createCommandOperation; this handler also receives the machine
        // itself, the crypto helper and the secret builder.
        DeviceCommandOperation operation = new TimedDeviceCommandOperation(
                new DeviceCommandHandler(machine, session, factory, keyStore, clock, connection, eventBus, secretStore),
                (int) id
        );
        operation.bind(machine);
        return operation;
    }

    @Override
    public void onIdle(UpgradeMachine machine) {

    }

    @Override
    public void onWaiting(UpgradeMachine machine) {

    }

    @Override
    public void onSessionStarted(UpgradeMachine machine) {
        // A new packet rather than a reset one: handlers created in an earlier session keep the
        // old instance, while every handler created from now on shares this one.
        connection = new ProtocolPacket();
        // Drops bytes left over from the previous session, so later UUID reads see only this
        // session's data.
        sessionKey = null;
    }

    @Override
    public void releaseCommandOperation(UpgradeMachine machine, CommandOperation action) {

        // Binding null undoes the bind made when the operation was created.
        action.bind(null);
    }

    @Override
    public void releaseDeviceCommandOperation(UpgradeMachine machine, DeviceCommandOperation action) {

        action.bind(null);
    }

    @Override
    public void releaseDataTransferOperation(UpgradeMachine machine, DataTransferOperation action) {
        action.bind(null);
        // Clearing here means onSessionEnded only reports a transfer whose operation was never
        // released.
        lastRequest = null;
    }

    @Override
    public void onReady(UpgradeMachine machine) {
        // No work is done on ready; the machine is told to move on at once.
        machine.proceed();
    }

    @Override
    public void onFailure(UpgradeMachine machine) {
        // Any failure ends in a disconnect, and no status is dispatched here.
        machine.disconnect();
    }

    @Override
    public void onVerifying(UpgradeMachine machine) {
    }

    @Override
    public void onTransferring(UpgradeMachine machine) {

    }

    @Override
    public void onFinished(UpgradeMachine machine) {

    }

    @Override
    public DataTransferOperation createDataTransferOperation(UpgradeMachine machine) {
        // Kept in lastRequest as well as wrapped, so onSessionEnded can ask whether it finished.
        lastRequest = new DataTransferHandler(keyStore, session, factory, connection, eventBus);
        DataTransferOperation operation = new DefaultDataTransferOperation(
                lastRequest
        );
        operation.bind(machine);
        return operation;
    }

    @Override
    public CommandSink createCommandSink(UpgradeMachine machine) {
        CommandSink sink = new DefaultCommandSink(
                new StateMachineHandler(keyStore, session, connection, factory, eventBus, clock)
        );
        sink.bind(machine);
        return sink;
    }

    @Override
    public QueryOperation createQueryOperation(UpgradeMachine machine) {
        QueryOperation operation = new DefaultQueryOperation(
                new TokenSyncHandler(session, keyStore, connection, eventBus)
        );
        operation.bind(machine);
        return operation;
    }

    @Override
    public VerificationOperation createVerificationOperation(UpgradeMachine machine) {
        // Wraps a ChallengeHandler that shares the current packet and the crypto helper; the
        // operation is returned as built, with no bind call here.
        return new DefaultVerificationOperation(
                new ChallengeHandler(connection, factory, keyStore, eventBus)
        );
    }

    @Override
    public void onSessionEnded(UpgradeMachine machine) {
        // A held transfer that is not finished at session end is reported to FirmwareCallback
        // listeners with status -1; once the operation has been released, lastRequest is null and
        // nothing is sent.
        if (lastRequest != null && !lastRequest.isFinished()) {
            eventBus.dispatch(FirmwareCallback.class, new StatusCode(-1));
        }
    }

    @Override
    public void onAcknowledged(UpgradeMachine machine) {

    }

    @Override
    public void releaseVerificationOperation(UpgradeMachine machine, VerificationOperation action) {
        action.bind(null);
    }

    @Override
    public void releaseCommandSink(UpgradeMachine machine, CommandSink action) {
        action.bind(null);
    }

    @Override
    public void releaseQueryOperation(UpgradeMachine machine, QueryOperation action) {
        action.bind(null);
    }

    @Override
    public void sendClientId(UpgradeMachine machine, int command, int service) {
        // The session's client id is converted with UuidConverter and sent directly, without going
        // through the packet.
        byte[] encodedUuid = UuidConverter.toBytes(session.getClientId());
        keyStore.send(encodedUuid);
    }

    @Override
    public void appendReceivedData(UpgradeMachine machine, int command, int service) {
        // Each call appends the latest received data, so the buffer grows across messages until
        // onSessionStarted clears it.
        sessionKey = ByteUtils.concat(sessionKey, keyStore.getData());
    }

    @Override
    public void sendEmptyCommandWithId(UpgradeMachine machine, int command) {
        // Same 16-byte UUID read as onClientIdReceived; the packet's id is refreshed before the
        // empty payload goes out.
        ByteBuffer bb = ByteBuffer.wrap(sessionKey, 0, 16);
        long high = bb.getLong();
        long low = bb.getLong();
        UUID uuid = new UUID(high, low);
        connection.setId(uuid);
        // The payload is stored on the packet and then sent from there, so the packet keeps the
        // last payload sent.
        connection.setPayload(new byte[]{});
        keyStore.send(
                connection.getPayload()
        );
    }

    @Override
    public void sendEmptyCommand(UpgradeMachine machine, int command) {
        // Sends a zero-length payload without touching the packet id; sendUpgradeCommand falls
        // back to this when no secret is available.
        connection.setPayload(new byte[]{});
        keyStore.send(
                connection.getPayload()
        );
    }

    @Override
    public void onResponseReceived(UpgradeMachine machine, int command) {

        // the fourth byte identifies the response
        byte bytes[] = keyStore.getData();
        // At least four bytes must have been received, or this index throws
        // ArrayIndexOutOfBoundsException.
        byte partId = bytes[3];
        switch (partId) {
            case 1:
                // For part 1, byte 0 decides: 0 acknowledges, 1 rejects, and any other value
                // leaves the machine untouched.
                switch (bytes[0]) {
                    case 0: {
                        machine.acknowledged();
                        break;
                    }
                    case 1: {
                        machine.notAcknowledged();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;

            case 21:
                // Only a byte 0 equal to 1 approves; any other value declines and hands the
                // packet's id to ExtrasCallback listeners in a Bundle under the client-id key.
                if (bytes[0] != 1) {
                    machine.upgradeDeclined();
                    Bundle extras = new Bundle();
                    extras.putSerializable("com.nortafen.kevo.CLIENT_ID", connection.getId());
                    eventBus.dispatch(ExtrasCallback.class, extras);
                } else {
                    machine.upgradeApproved(0L);
                }
                break;

            case -102:
                // The bytes are joined from the highest index down: a response {a, b, c, -102}
                // gives the text for c, then b, then a, separated by dots.
                macAddress = ByteUtils.toUnsignedString(bytes[2]) + "." +
                        ByteUtils.toUnsignedString(bytes[1]) + "." +
                        ByteUtils.toUnsignedString(bytes[0]);
                // The packet is null before the first onSessionStarted, so the name is copied only
                // when a packet exists; the field is set either way.
                if (connection != null) {
                    connection.setName(macAddress);
                }
                break;
            case 48:
                // Part 48 ends the transfer with a zero argument; part ids not listed here are
                // ignored.
                machine.transferFinished(0L);
                break;

            default:
                break;
        }
    }

    @Override
    public void sendCommandType(UpgradeMachine machine, int command) {
        Command current = timer.currentCommand();
        // The command type goes in the last of four bytes, so type 7 gives {0, 0, 0, 7}.
        connection.setPayload(new byte[]{0, 0, 0, current.getType()});
        keyStore.send(
                connection.getPayload()
        );
        // commandSent is reported only after the send call returns.
        machine.commandSent(0L);
    }

    @Override
    public void prepareCommandType(UpgradeMachine machine, int command) {

        Command current = timer.currentCommand();

        // Same four-byte layout as sendCommandType, but here it is only stored on the packet; the
        // send below carries an empty array and the machine is not notified.
        byte[] payload = new byte[4];
        payload[3] = current.getType();
        connection.setPayload(payload);

        keyStore.send(
                new byte[]{}
        );

    }

    @Override
    public void sendUpgradeCommand(UpgradeMachine machine, int command) {
        // Reads the UUID from the first 16 received bytes again, so appendReceivedData must have
        // collected them by this point.
        ByteBuffer bb = ByteBuffer.wrap(sessionKey, 0, 16);
        long high = bb.getLong();
        long low = bb.getLong();
        connection.setId(new UUID(high, low));

        SharedSecret sharedSecret = secretStore
                .withUuid(connection.getId())
                .build();
        byte[] secret = sharedSecret.getSecret();
        // The start notice and the SyncCallback dispatch happen before the secret check, so
        // listeners see both even when the command is then abandoned.
        machine.upgradeStarted(0L);
        eventBus.dispatch(SyncCallback.class, null);
        // When the secret is missing, the thread sleeps one second, FirmwareCallback gets status
        // -3, and an empty command is sent instead of the upgrade command; the packet key keeps
        // its earlier value.
        if (isMissing(sharedSecret, secret)) {
            SystemClock.sleep(1000L);
            Unilog.info("precomputed shared secret for firmware upgrade command is null. Disconnecting");
            eventBus.dispatch(FirmwareCallback.class, new StatusCode(-3));
            sendEmptyCommand(machine, 0);
            return;
        }
        connection.setKey(secret);

        // The session's dotted value needs at least three decimal integer parts; fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] segments = session.getMacAddress().split("\\.");

        // build byte array
        byte b0 = (byte) Integer.parseInt(segments[0]);
        // Each part is cast to a byte, so values above 127 wrap: 200 becomes -56 and 256 becomes
        // 0.
        byte b1 = (byte) Integer.parseInt(segments[1]);
        byte b2 = (byte) Integer.parseInt(segments[2]);

        ByteBuffer buff = ByteBuffer.allocate(3);
        // Byte order only matters for multi-byte writes, so after three single-byte puts the array
        // is simply b0, b1, b2.
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.put(b0);
        buff.put(b1);
        buff.put(b2);


        // For the value "10.20.30", arr is {10, 20, 30} and the payload becomes {30, 20, 10,
        // -101}, which matches the order in which onResponseReceived reads the three bytes of a
        // part -102 response.
        byte[] arr = buff.array();

        // the parts go out in reverse order, followed by the command byte
        connection.setPayload(new byte[]{arr[2], arr[1], arr[0], -101});
        keyStore.send(
                connection.getPayload()
        );

    }

}
