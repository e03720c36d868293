/*
 * Holds no members; the private constructor prevents instantiation.
 */
package com.nortafen.sdk.support.protocol.handlers;

public final class Constants {

    private Constants() { }

}
