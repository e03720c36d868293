/*
 * Holds a capability's non-null type and status and derives equality, hashing and text form from
 * those two values only.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

abstract class CapabilityBase extends Capability {

  private final CapabilityType type;
  private final CapabilityStatus status;

  CapabilityBase(CapabilityType type, CapabilityStatus status) {
    // Both fields are checked here so that equals, hashCode and toString can dereference them
    // without null guards.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
  }

  @Override
  public CapabilityType getType() {
    return type;
  }

  @Override
  public CapabilityStatus getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the getters, so any Capability implementation with the same type
    // and status counts as equal.
    if (o instanceof Capability) {
      Capability that = (Capability) o;
      return this.type.equals(that.getType())
          && this.status.equals(that.getStatus());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1 * 1000003) ^ type.hashCode()) * 1000003 ^ status.hashCode(), so equal pairs
    // hash equally, as equals requires.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Capability{"
        + "type=" + type + ", "
        + "status=" + status
        + "}";
  }
}
