/*
 * Moves a capability through an Android Parcel by writing the type and status enums as their
 * constant names and rebuilding them from those names in CREATOR.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import android.os.Parcel;
import android.os.Parcelable;

final class CapabilityParcel extends CapabilityBase {

  CapabilityParcel(CapabilityType type, CapabilityStatus status) {
    super(type, status);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order here must match the read order in createFromParcel: type first, then status.
    parcel.writeString(getType().name());
    parcel.writeString(getStatus().name());
  }

  public static final Parcelable.Creator<CapabilityParcel> CREATOR = new Parcelable.Creator<CapabilityParcel>() {
    @Override
    public CapabilityParcel createFromParcel(Parcel parcel) {
      // valueOf throws when a name read back does not match a constant of its enum.
      return new CapabilityParcel(CapabilityType.valueOf(parcel.readString()), CapabilityStatus.valueOf(parcel.readString()));
    }

    @Override
    public CapabilityParcel[] newArray(int size) {
      return new CapabilityParcel[size];
    }
  };
}
