package com.nortafen.sdk.support.statemachine;

/**
 * Checks that the reader holds the session key: once it is ready the phone sends a nonce and
 * compares its answer.
 */
public interface ChallengeListener {
    void checkReady(ChallengeContext context);

    void onReceive(ChallengeContext context, int size, int attempt);

    void verify(ChallengeContext context);

    void sendNonce(ChallengeContext context, int size, int attempt);

    void computeExpected(ChallengeContext context);
}
