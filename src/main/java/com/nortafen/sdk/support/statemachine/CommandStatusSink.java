package com.nortafen.sdk.support.statemachine;

/**
 * Told which kind of command the phone has just sent, so the machine knows what answer comes next.
 */
public interface CommandStatusSink {
    /** A firmware confirmation: chunk responses follow. */
    void onConfirmSent();

    /** A settings command: the reader's settings follow. */
    void onRawCommandSent();

    void onAuthenticatedCommandSent();

    void onCommandSent();
}
