/*
 * Listener for HardwareInfo results, kept apart from StatusCallback by its own interface name.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.messages.HardwareInfo;

public interface EventCallback extends BaseCallback<HardwareInfo> {
}
