package com.nortafen.sdk.support.statemachine;

/**
 * The certificate protocol with one reader.
 */
public interface AccessMachine extends CommandStatusSink, CommandListener, ChannelContext {
    /** One of the ResponderMachine states. */
    int getState();

    void fail();

    void chunkAccepted();

    void transferComplete();

    void finish();
}
