package com.nortafen.sdk.support.protocol.messages.packet;

import android.os.Parcel;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 13},
   d1 = {"\0\u000e\n\0\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\0\u001a\u0010\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\u0002\u00a8\u0006\u0004"},
   d2 = {"byteArrayFromParcel", "", "parcel", "Landroid/os/Parcel;", "sdk_releaseProguard"}
)
public final class ParcelKt {
   private static final byte[] readByteArray(Parcel parcel) {
      byte[] bytes = new byte[parcel.readInt()];
      parcel.readByteArray(bytes);
      return bytes;
   }

   public static final byte[] byteArrayFromParcel(Parcel parcel) {
      return readByteArray(parcel);
   }
}
