/*
 * Wraps one int index, which is set in the constructor and exposed only through getIndex.
 */
package com.nortafen.sdk.support.protocol.model;

public class SlotIndex {

    public SlotIndex(int index) {
        this.index = index;
    }

    private int index;

    public int getIndex() {
        return index;
    }




}
