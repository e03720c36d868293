/*
 * Listener that receives a LockEnrollResult, the null-checked and parcelable enrollment record.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.LockEnrollResult;

public interface LockResultCallback extends BaseCallback<LockEnrollResult> {
}
