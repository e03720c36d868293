/*
 * Listener that receives a LockHistoryCertResult through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.LockHistoryCertResult;

public interface UnlockResultCallback extends BaseCallback<LockHistoryCertResult> {
}
