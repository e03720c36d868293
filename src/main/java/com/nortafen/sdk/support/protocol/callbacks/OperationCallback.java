/*
 * Listener that receives an OperationResult through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.callbacks.model.OperationResult;

public interface OperationCallback extends BaseCallback<OperationResult> {
}
