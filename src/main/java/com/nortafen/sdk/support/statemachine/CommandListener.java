package com.nortafen.sdk.support.statemachine;

/**
 * Hears how a command or request exchange with the reader went.
 */
public interface CommandListener {
    void finish();

    void onHandshakeStarted();

    void onNoChallenge();

    void onChallengeReceived();
}
