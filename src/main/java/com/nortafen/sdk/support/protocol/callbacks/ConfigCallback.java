package com.nortafen.sdk.support.protocol.callbacks;

/**
 * After a firmware transfer: a DeviceInfo (raw frames) or a ConfigRequest (certificates).
 */
public interface ConfigCallback extends BaseCallback<Object> {
}
