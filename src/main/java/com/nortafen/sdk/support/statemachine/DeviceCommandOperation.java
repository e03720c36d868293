/*
 * Adds nothing to Operation; it only marks a separate kind of operation.
 */
package com.nortafen.sdk.support.statemachine;

public interface DeviceCommandOperation extends Operation {
}
