package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.protocol.callbacks.BaseCallback;

import java.util.List;

/**
 * A callback for a list of {@link DeviceSetting}
 */
public interface DeviceListSource extends BaseCallback<List<DeviceSetting>> {
}
