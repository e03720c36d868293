package com.nortafen.sdk.support.persistence;

/**
 * Models a user device.
 */
public interface Device extends Comparable<Device> {

  /**
   * Returns the stable key for this device (i.e. the UUID).
   *
   * @return the logic key for this device.
   */
  public String getKey();

  /**
   * Retrieves a property associated with this device.
   *
   * @param key the key of the property to find
   * @return the property for the given key
   */
  Property getProperty(String key);
}
