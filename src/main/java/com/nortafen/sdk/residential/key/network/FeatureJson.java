/*
 * Value implementation of Feature holding a feature code, an availability flag, the required
 * version and a reason code, with equals, hashCode and toString over all four.
 */
package com.nortafen.sdk.residential.key.network;

abstract class FeatureJson extends Feature {

  /**
   * requiredVersion is the only argument that must not be null. The check runs after the first two
   * assignments, but a throw still aborts construction.
   */
  FeatureJson(
      int feature,
      boolean available,
      String requiredVersion,
      int reason) {
    this.feature = feature;
    this.available = available;
    if (requiredVersion == null) {
      throw new NullPointerException("Null requiredVersion");
    }
    this.requiredVersion = requiredVersion;
    this.reason = reason;
  }

  private final int feature;
  private final boolean available;
  private final String requiredVersion;
  private final int reason;

  @Override
  public int getFeature() {
    return feature;
  }

  @Override
  public boolean getAvailable() {
    return available;
  }

  @Override
  public String getRequiredVersion() {
    return requiredVersion;
  }

  @Override
  public int getReason() {
    return reason;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Feature through its accessors. requiredVersion needs no null test
    // because the constructor rejects null.
    if (o instanceof Feature) {
      Feature that = (Feature) o;
      return (this.feature == that.getFeature())
           && (this.available == that.getAvailable())
           && (this.requiredVersion.equals(that.getRequiredVersion()))
           && (this.reason == that.getReason());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.feature;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.available ? 1231 : 1237;
    h *= 1000003;
    h ^= this.requiredVersion.hashCode();
    h *= 1000003;
    h ^= this.reason;
    return h;
  }

  @Override
  public String toString() {
    return "FeatureJson{"
         + "feature=" + feature + ", "
         + "available=" + available + ", "
         + "requiredVersion=" + requiredVersion + ", "
         + "reason=" + reason
        + "}";
  }

}
