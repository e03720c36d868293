/*
 * Checked exception type that declares no fields and no constructors beyond the default.
 */
package com.nortafen.sdk.support.protocol.errors;

public class ProtocolException2 extends Exception {
}
