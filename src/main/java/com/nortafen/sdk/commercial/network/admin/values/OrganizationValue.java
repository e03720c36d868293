/*
 * Makes Organization values Parcelable by writing the id and then an optional name, which CREATOR
 * reads back in the same layout.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import android.os.Parcel;
import android.os.Parcelable;

final class OrganizationValue extends OrganizationBase {
    OrganizationValue(final String id, final String name) {
        super(id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(getId());
        // A null name is encoded as the flag 1 with no string after it, and a present name as the
        // flag 0 followed by the string; for example, id "7" with name "HQ" is written as "7", 0,
        // "HQ".
        if (getName() == null) {
            out.writeInt(1);
        } else {
            out.writeInt(0);
            out.writeString(getName());
        }
    }

    public static final Parcelable.Creator<OrganizationValue> CREATOR =
            new Parcelable.Creator<OrganizationValue>() {
                @Override
                public OrganizationValue createFromParcel(final Parcel in) {
                    // Reads in write order: id, then the flag, then the name only when the flag is
                    // 0; changing either side alone would shift every later read.
                    return new OrganizationValue(in.readString(), in.readInt() == 0 ? in.readString() : null);
                }

                @Override
                public OrganizationValue[] newArray(final int size) {
                    return new OrganizationValue[size];
                }
            };
}
