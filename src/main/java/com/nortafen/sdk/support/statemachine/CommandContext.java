package com.nortafen.sdk.support.statemachine;

/**
 * The key exchange as its listener steers it.
 */
public interface CommandContext {
    void missingKey();

    void finishSend();

    void reset();

    void finish();

    void fail();

    void complete();

    void acknowledge();

    void succeed();

    void retry();
}
