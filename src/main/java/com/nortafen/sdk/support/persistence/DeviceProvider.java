package com.nortafen.sdk.support.persistence;

import java.util.UUID;

/**
 * Retrieves the device for the given UUID.
 */
public interface DeviceProvider {
  /**
   * Returns the device with the given UUID, or null if there is no such device.
   *
   * @param uuid the UUID of the device to find
   * @return the device or null
   */
  Device getDevice(UUID uuid);
}
