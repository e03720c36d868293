/*
 * A marker operation type that adds nothing to Operation's bind, begin and onFrame.
 */
package com.nortafen.sdk.support.statemachine;

public interface VerificationOperation extends Operation {
}
