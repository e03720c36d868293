/*
 * Listener that receives a UPCErrorResult, which holds a command type and an integer result code.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.UPCErrorResult;

public interface HardwareCallback extends BaseCallback<UPCErrorResult> {
}
