/*
 * Splits the check into two phases on nonceSent. Before proceed, every frame only triggers
 * checkReady. proceed sends the nonce and has the expected answer computed, after which each frame
 * is received and verified. accept and reject end the operation with success or failure.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * Waits for the reader's ready frame, sends the nonce, then checks the reader's answer.
 */
public class DefaultVerificationOperation extends BoundOperation implements VerificationOperation, ChallengeContext {
    private final ChallengeListener listener;
    private boolean nonceSent;

    public DefaultVerificationOperation(ChallengeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFrame(int size) {
        if (!nonceSent) {
            listener.checkReady(this);
            return;
        }
        listener.onReceive(this, size, 0);
        // BoundOperation.end acts once, so an accept or reject after the first is ignored.
        listener.verify(this);
    }

    @Override
    public void proceed() {
        // Set first, so from here on frames are treated as answers rather than readiness signals.
        nonceSent = true;
        listener.sendNonce(this, 0, 0);
        listener.computeExpected(this);
    }

    @Override
    public void accept() {
        end(true);
    }

    @Override
    public void reject() {
        end(false);
    }
}
