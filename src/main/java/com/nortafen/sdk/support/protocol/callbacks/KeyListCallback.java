/*
 * Listener that receives a list of DeviceSetting values as a single result.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.common.DeviceSetting;

import java.util.List;

public interface KeyListCallback extends BaseCallback<List<DeviceSetting>> {
}
