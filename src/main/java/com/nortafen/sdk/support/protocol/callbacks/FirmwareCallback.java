/*
 * Listener that receives a StatusCode result through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.StatusCode;

public interface FirmwareCallback extends BaseCallback<StatusCode> {
}
