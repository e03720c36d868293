/*
 * Marker type: DefaultSenderMachine releases it through releaseDataTransferOperation.
 */
package com.nortafen.sdk.support.statemachine;

public interface DataTransferOperation extends Operation {
}
