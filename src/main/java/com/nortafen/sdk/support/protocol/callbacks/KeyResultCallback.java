/*
 * Listener that receives a LockInformationCertResult through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.LockInformationCertResult;

public interface KeyResultCallback extends BaseCallback<LockInformationCertResult> {
}
