/*
 * Mutable holder of two values with public fields and no equality or hash overrides.
 */
package com.nortafen.sdk.common;

public class Pair<T, U> {

    public T first;
    public U second;

    public Pair(T first, U second) {
        this.first = first;
        this.second = second;
    }

    public static <T, U> Pair<T, U> of(T first, U second) {
        return new Pair<>(first, second);
    }
}
