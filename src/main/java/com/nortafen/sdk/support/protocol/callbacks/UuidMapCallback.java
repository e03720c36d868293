/*
 * Listener that receives one Pair, which links a UUID to a DoorPosition value.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.support.protocol.messages.DoorPosition;

import java.util.UUID;

public interface UuidMapCallback extends BaseCallback<Pair<UUID, DoorPosition>> {
}
