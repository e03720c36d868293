package com.nortafen.sdk.support.statemachine;

/**
 * A command operation as its listener steers it.
 */
public interface StateMachine {
    /** Proves the session key to the reader again. */
    void retry();

    void pause();

    void finish();

    void succeed();

    void abort();

    Transport getTransport();

    interface Transport {
        /** Acknowledges the reader's last frame. */
        void flush();
    }
}
