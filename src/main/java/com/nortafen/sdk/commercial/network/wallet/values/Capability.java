package com.nortafen.sdk.commercial.network.wallet.values;

import android.os.Parcelable;

/** A capability of a device credential (JSON "capabilities" items, capability rows). */
public abstract class Capability implements Parcelable {

  public enum CapabilityType { PAIR, SETTINGS, SOFTWARE_UPDATE }

  public enum CapabilityStatus { AVAILABLE }

  public static Capability create(CapabilityType type, CapabilityStatus status) {
    return new CapabilityParcel(type, status);
  }

  public abstract CapabilityType getType();

  public abstract CapabilityStatus getStatus();
}
