package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.messages.HardwareInfo;

/**
 * Listener for HardwareInfo results, kept apart from EventCallback by its own interface name.
 */
public interface StatusCallback extends BaseCallback<HardwareInfo> {
}
