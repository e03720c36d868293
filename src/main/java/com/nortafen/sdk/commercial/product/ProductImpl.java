/*
 * Concrete product that can travel through a Parcel: writeToParcel writes id, name, organization,
 * version and the flag in that order, and CREATOR reads them back in the same order into a new
 * instance.
 */
package com.nortafen.sdk.commercial.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.UUID;

final class ProductImpl extends ProductValue {
    public static final Creator<ProductImpl> CREATOR = new Creator<ProductImpl>() {
        public ProductImpl parseParcel(Parcel in) {
            // The read order must match writeToParcel exactly; the flag comes back true only when
            // the int is 1, and Organization is loaded with Product's class loader.
            return new ProductImpl((UUID) in.readSerializable(), in.readString(), (Organization) in.readParcelable(Product.class.getClassLoader()), in.readString(), in.readInt() == 1);
        }

        public ProductImpl[] newArrayOf(int size) {
            return new ProductImpl[size];
        }

        @Override
        public ProductImpl createFromParcel(Parcel in) {
            return this.parseParcel(in);
        }

        @Override
        public ProductImpl[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };

    ProductImpl(UUID id, String name, Organization organization, String version, boolean upgradeAvailable) {
        super(id, name, organization, version, upgradeAvailable);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(this.getId());
        out.writeString(this.getName());
        out.writeParcelable(this.getOrganization(), flags);
        out.writeString(this.getVersion());
        // The flag is stored as the int 1 or 0, which the reader above turns back into a boolean.
        out.writeInt(this.isUpgradeAvailable() ? 1 : 0);
    }
}
