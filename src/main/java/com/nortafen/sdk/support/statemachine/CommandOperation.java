/*
 * Marker type: DefaultSenderMachine follows a successful one with a verification operation.
 */
package com.nortafen.sdk.support.statemachine;

public interface CommandOperation extends Operation {
}
