package com.nortafen.sdk.support.persistence;

/**
 * Models a key-value pair.
 */
public interface Property {

  /**
   * Returns the key of this property.
   *
   * @return the property key
   */
  String getKey();

  /**
   * Returns the value of this property.
   *
   * @return the property value
   */
  String getValue();
}
