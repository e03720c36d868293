/*
 * In DefaultVerificationOperation, proceed sends the nonce, and accept or reject end the check.
 */
package com.nortafen.sdk.support.statemachine;

public interface ChallengeContext {
    void proceed();

    void accept();

    void reject();
}
