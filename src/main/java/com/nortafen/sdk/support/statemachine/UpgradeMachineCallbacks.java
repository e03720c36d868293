/*
 * Lists what a raw-frame machine needs from its owner: a create and release method for each
 * operation kind and for the command sink, notifications as the session moves between phases, and
 * sends and reads of single frames keyed by command and service numbers. Every method takes the
 * calling machine, so one callbacks object can serve several machines.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * What the raw frame protocol does at each step: it makes and releases the operations and sends
 * or reads the frames between them.
 */
public interface UpgradeMachineCallbacks {
    /**
     * The attempt limit is passed as a long, and the matching release method below takes the same
     * machine and an operation of this type.
     */
    CommandOperation createCommandOperation(UpgradeMachine machine, long attempts);

    void releaseCommandOperation(UpgradeMachine machine, CommandOperation operation);

    /**
     * Same pattern as the command operation: a long attempt limit here, and a release method
     * taking back a DeviceCommandOperation.
     */
    DeviceCommandOperation createDeviceCommandOperation(UpgradeMachine machine, long attempts);

    void releaseDeviceCommandOperation(UpgradeMachine machine, DeviceCommandOperation operation);

    DataTransferOperation createDataTransferOperation(UpgradeMachine machine);

    void releaseDataTransferOperation(UpgradeMachine machine, DataTransferOperation operation);

    /**
     * The sink is created and released like the operations, through the pair of methods here.
     */
    CommandSink createCommandSink(UpgradeMachine machine);

    void releaseCommandSink(UpgradeMachine machine, CommandSink sink);

    QueryOperation createQueryOperation(UpgradeMachine machine);

    void releaseQueryOperation(UpgradeMachine machine, QueryOperation operation);

    VerificationOperation createVerificationOperation(UpgradeMachine machine);

    void releaseVerificationOperation(UpgradeMachine machine, VerificationOperation operation);

    void onClientIdReceived(UpgradeMachine machine);

    void onIdle(UpgradeMachine machine);

    void onWaiting(UpgradeMachine machine);

    void onSessionStarted(UpgradeMachine machine);

    void onReady(UpgradeMachine machine);

    void onFailure(UpgradeMachine machine);

    void onVerifying(UpgradeMachine machine);

    void onTransferring(UpgradeMachine machine);

    void onFinished(UpgradeMachine machine);

    void onSessionEnded(UpgradeMachine machine);

    void onAcknowledged(UpgradeMachine machine);

    /**
     * Frame-level methods take the command number, and the first two also a service number, so the
     * machine never builds frames itself.
     */
    void sendClientId(UpgradeMachine machine, int command, int service);

    void appendReceivedData(UpgradeMachine machine, int command, int service);

    void sendEmptyCommandWithId(UpgradeMachine machine, int command);

    void sendEmptyCommand(UpgradeMachine machine, int command);

    void onResponseReceived(UpgradeMachine machine, int command);

    void sendCommandType(UpgradeMachine machine, int command);

    void prepareCommandType(UpgradeMachine machine, int command);

    void sendUpgradeCommand(UpgradeMachine machine, int command);
}
