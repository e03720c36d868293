/*
 * Listener that receives a SlotIndex, which wraps one integer index.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.SlotIndex;

public interface ScheduleCallback extends BaseCallback<SlotIndex> {
}
