/*
 * Lists the steps of the certificate protocol as callbacks, each receiving the AccessMachine it
 * runs for. Through that argument an implementation can read the machine's state with getState and
 * answer through the sink, listener and channel methods the machine inherits.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * What the certificate protocol does at each step; the machine decides the order.
 */
public interface AccessMachineCallbacks {
    void onConnected(AccessMachine machine);

    void onDisconnected(AccessMachine machine);

    void onDataReceived(AccessMachine machine);

    void onHandshake(AccessMachine machine);

    void onCommand(AccessMachine machine);

    void onResponse(AccessMachine machine);

    void onResendInitialRequest(AccessMachine machine);

    void onFinalResponse(AccessMachine machine);

    void onInitialRequest(AccessMachine machine);

    void onFinalRequest(AccessMachine machine);

    void onRequestResponse(AccessMachine machine);

    void onStartRequest(AccessMachine machine);

    void onSyncResponse(AccessMachine machine);

    void onStartSync(AccessMachine machine);

    void onResetSession(AccessMachine machine);

    void onChunkResponse(AccessMachine machine);

    void onSendChunk(AccessMachine machine);

    void onResult(AccessMachine machine);

    void onSendCommand(AccessMachine machine);
}
