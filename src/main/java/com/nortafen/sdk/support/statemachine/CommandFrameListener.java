package com.nortafen.sdk.support.statemachine;

/**
 * Runs a command over raw frames: the reader's frames are its challenge and its answers.
 */
public interface CommandFrameListener {
    void onStart(StateMachine machine);

    void onSent(StateMachine machine, int size, int attempt);

    void onTimestamp(StateMachine machine, long timestamp);

    void onIdle(StateMachine machine, int size, int attempt);

    void onCommand(StateMachine machine, int size);

    void onReceive(StateMachine machine, int size, int attempt);
}
