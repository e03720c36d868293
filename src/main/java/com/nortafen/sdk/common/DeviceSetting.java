/*
 * Holds a setting type id with its raw bytes and compares settings by value, including the array
 * contents.
 */
package com.nortafen.sdk.common;

import java.util.Arrays;

/**
 * Generic device setting with a setting type id and byte data field.
 */
public class DeviceSetting {

    private final int settingType;
    private final byte[] data;

    public DeviceSetting(int settingType, byte[] data) {
        this.settingType = settingType;
        // The array is kept by reference and getData hands back the same array, so later changes
        // to it change equals and hashCode.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getSettingType() {
        return settingType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSetting that = (DeviceSetting) o;

        return settingType == that.settingType && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = settingType;
        // For type 2 and data {1}, Arrays.hashCode gives 32 and the result is 31*2+32 = 94.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceSetting{" +
                "settingType=" + settingType +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
