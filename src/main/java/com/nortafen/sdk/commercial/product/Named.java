package com.nortafen.sdk.commercial.product;

/** Something with a display name; NameComparator sorts by it. */
public interface Named {
    String getName();
}
