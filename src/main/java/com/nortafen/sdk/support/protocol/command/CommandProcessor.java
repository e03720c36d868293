package com.nortafen.sdk.support.protocol.command;

import android.util.Base64;

import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.KeyListCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.CertificateResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ConnectionInfoUpdatingResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.DoorPositionCommandResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.FirmwareUpgradeResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.LockActionResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.LockEnrollResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.LockHistoryResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.LockInformationResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.LockStatusQueryResultHandler;
import com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler;
import com.nortafen.sdk.support.protocol.messages.ChunkReader;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.commands.Command;
import com.nortafen.sdk.support.protocol.messages.commands.CommandValue;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.SettingsMessage;
import com.nortafen.sdk.support.statemachine.CommandListener;
import com.nortafen.sdk.support.util.Log2;
import com.nortafen.sdk.support.util.ProtocolMessageText;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * This class encapsulates the logic and data space required to receive command certificates from the user and to process
 * these certificates from the lock. This also encapsulates the command queue for queries and other operations with
 * the lock.
 */
public class CommandProcessor {

    private final CallbackDispatcher callbackManager;
    private final MessageTrace transport;
    private final SessionKeyStore dataStore;
    private final ProtocolPacket connectionInfo;
    private final CertProvider packetBuilder;
    private final LoggingCertificateSigner sender;
    private final DeviceSession connectionManager;
    /**
     * Holds the StateMachine's command deque when custom states are given, otherwise a new empty
     * LinkedList.
     */
    private final Deque<Command> commandQueue;

    /**
     * Set only when customStates is non-null. dequeueCommand takes the default command from it.
     */
    private StateMachine queueSource;
    /**
     * Overwritten from each result certificate in processResult. sendCommand compares it against
     * 3, so it holds the value from the latest result.
     */
    private Integer attempts;
    /**
     * The first device id, as Base64 text. It is sent in tag 96 when the dequeued command has type
     * 24.
     */
    private String sti;

    public CommandProcessor(CallbackDispatcher callbackManager,
            MessageTrace transport,
            DeviceSession connectionManager,
            ProtocolPacket connectionInfo,
            CertProvider packetBuilder,
            LoggingCertificateSigner sender,
            StateMachine customStates,
            SessionKeyStore dataStore) {
        this.transport = transport;
        this.callbackManager = callbackManager;
        this.connectionManager = connectionManager;
        this.connectionInfo = connectionInfo;
        this.packetBuilder = packetBuilder;
        this.sender = sender;
        this.dataStore = dataStore;

        Deque<Command> queue;

        if (customStates != null) {
            this.queueSource = customStates;
            queue = this.queueSource.getCommands();
        } else {
            queue = new LinkedList<>();
        }

        this.commandQueue = queue;
    }

    /**
     * Pops a command from the command queue and returns it. If the command is destructive, the command queue will be cleared,
     * the default command will be returned, and the boolean flag will be set to denote this occurance.
     * @return The command to execute
     */
    private Pair<Command, Boolean> dequeueCommand() {
        // poll returns null on an empty deque. sendCommand checks isEmpty before calling this.
        Command command = commandQueue.poll();
        boolean destructiveCommandEnabled = false;

        /**
         * A command that cancels the chain clears the command list and falls back to the default command.
         */
        if (command.shouldCancel(connectionInfo)) {
            // Commands queued behind a cancelling command are dropped, not kept for later.
            commandQueue.clear();
            command = queueSource.getDefaultCommand();
            // The flag goes into connectionInfo.setEnabled. It is true only when the default
            // command replaced a cancelling one.
            destructiveCommandEnabled = true;
        }

        return Pair.of(command, destructiveCommandEnabled);
    }

    /**
     * The command processor uses a chain of responsibility to handle the lock's certificate. The chain is assembled
     * before the certificate is processed.
     * @param callback Passed to the certificate result handler.
     * @param tlv The chunk reader passed to the firmware upgrade handler.
     * @return The first handler in the chain.
     */
    private ResultHandler buildChain(final CommandListener callback, ChunkReader tlv) {

        ResultHandler certificate = new CertificateResultHandler(callbackManager, transport, dataStore, connectionInfo, packetBuilder, sender, callback);
        ResultHandler connectionInformation = new ConnectionInfoUpdatingResultHandler(connectionInfo);
        ResultHandler lockEnroll = new LockEnrollResultHandler(callbackManager, connectionManager, connectionInfo);
        ResultHandler lockMetadata = new LockStatusQueryResultHandler(callbackManager, connectionInfo);
        ResultHandler status = new LockActionResultHandler(callbackManager, connectionInfo, connectionManager);
        ResultHandler lockHistory = new LockHistoryResultHandler(callbackManager, connectionInfo, commandQueue);
        ResultHandler update = new FirmwareUpgradeResultHandler(callbackManager, connectionManager, connectionInfo, tlv);
        ResultHandler lockInfo = new LockInformationResultHandler(callbackManager, connectionInfo, connectionManager);
        // Last link in the chain. It dispatches a SettingsMessage only when the current command
        // type is -80 and the certificate carries tag -73.
        AbstractResultHandler settings = new AbstractResultHandler() {
            @Override
            public void handleResult(LockInformationCertificate certificate) {
                if (connectionInfo.getCommand().getType() == -80 && certificate.get((byte) -73) != null) {
                    callbackManager.dispatch(KeyListCallback.class, SettingsMessage.parseSettings(certificate));
                }
            }
        };
        ResultHandler door = new DoorPositionCommandResultHandler(callbackManager, connectionInfo);

        /**
         * Assemble a chain
         */
        certificate.setSuccessor(connectionInformation);
        // Chain order: certificate, connection info, enroll, status query, lock action, history,
        // firmware, door position, lock info, settings. Door position runs before lock info,
        // unlike the declaration order above.
        connectionInformation.setSuccessor(lockEnroll);
        lockEnroll.setSuccessor(lockMetadata);
        lockMetadata.setSuccessor(status);
        status.setSuccessor(lockHistory);
        lockHistory.setSuccessor(update);
        update.setSuccessor(door);
        door.setSuccessor(lockInfo);
        lockInfo.setSuccessor(settings);

        // A new chain is built for every result, so each handler gets the current callback and
        // chunk reader.
        return certificate;
    }

    /**
     * Command communication is complete. Send the closing certificate and finish.
     *
     * @param callback Called on completion
     */
    private void endCommunication(final CommandListener callback) {
        // The closing certificate is sent before callback.finish() is called.
        Message2 closerMsg = packetBuilder.constructNullCommandCertificate();

        Log2.logError(new ProtocolMessageText(closerMsg));

        transport.send(closerMsg.toBytes());

        String message = "Ending communication with UniKey-Powered Device";
        Unilog.verbose(LogTags.ACCESS_CONTROL_DEVICE_COMM_STATE, message);

        callback.finish();
    }

    /**
     * Check the secret state stored for this connection.
     * @return True if the state is valid. False if not.
     */
    private boolean hasValidCert() {
        return connectionManager.getSecretState(connectionInfo.getId()).isValid();
    }

    /**
     * Sends a message to the lock. This message is generated by dequeuing a command from the command queue. It is
     * signed prior to sending.
     *
     * @param callback Called when communication ends.
     */
    public void sendCommand(final CommandListener callback) {
        Message2 newCert;
        Pair<Command, Boolean> result;
        Command command;
        byte cmdType;

        Unilog.info("Sending new command to lock");

        // When the list is non-empty, onSuccess keeps its first id and pushes a type-24 command to
        // the front of the queue, so it is dequeued next. An empty list leaves the queue as it is.
        // onError and onComplete both reset sti to null.
        connectionManager.getDeviceIds().subscribe(new MaybeObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                CommandProcessor.this.sti = null;
            }

            @Override
            public void onSuccess(List<String> value) {
                List<String> stis = value;
                if (!stis.isEmpty()) {
                    CommandProcessor.this.sti = stis.get(0);
                    CommandProcessor.this.commandQueue.addFirst(new CommandValue((byte) 24, null));
                }
            }

            @Override
            public void onComplete() {
                CommandProcessor.this.sti = null;
            }
        });

        // A command is sent only when the queue is non-empty, attempts is below 3 and the
        // stored secret state is valid. In every other case the closing certificate is sent
        // and the listener finishes. For example, attempts of 3 ends communication.
        if (!commandQueue.isEmpty() && attempts < 3 && hasValidCert()) {
            result = dequeueCommand();
            command = result.first;
            cmdType = command.getType();
            connectionInfo.setEnabled(result.second);
            // Result handlers and notifyOnErrorCode read the command type from connectionInfo, so
            // it must be set before the reply comes in.
            connectionInfo.setCommand(command);

            newCert = packetBuilder.constructDefaultCertificate();

            if (cmdType == (byte) 24) {
                Unilog.verbose("Sending STI to lock");
                // Tag 96 carries the raw bytes decoded from sti.
                newCert.put((byte) 96, Base64.decode(sti, Base64.DEFAULT));
            } else {
                // The command is checked again here, because after a cancel it is the default
                // command. If that command also cancels, only tag -80 set to 0 is written and
                // populateCertificate is skipped.
                if (command.shouldCancel(connectionInfo)) {
                    newCert.put((byte) -80, (byte) 0);
                } else {
                    command.populateDiqr(newCert, connectionInfo);
                }
            }

            // Signing happens after every field has been written.
            sender.signAndLog(newCert);
            transport.send(newCert.toBytes());
        } else {
            Unilog.warn("Command queue empty");
            endCommunication(callback);
        }
    }

    /**
     * Receive the result from the lock and pass it through the result handler chain.
     *
     * @param callback The callback passed to the result handler chain.
     * @param encodedCert The result certificate received from the lock.
     * @param tlv The chunk reader for firmware processing.
     */
    public void processResult(final CommandListener callback, byte[] encodedCert, ChunkReader tlv) {
        Unilog.info("Processing result certificate");

        /**
         * Extract the attempts field from the message for later use
         */
        LockInformationCertificate resultCert = new LockInformationCertificate(encodedCert);
        // Stored before the chain runs, so the next sendCommand sees this result's count.
        attempts = resultCert.getAttempts();

        ResultHandler chain = buildChain(callback, tlv);

        /**
         * Invoke the Chain of Responsibility
         */
        chain.handleResult(resultCert);
    }
}
