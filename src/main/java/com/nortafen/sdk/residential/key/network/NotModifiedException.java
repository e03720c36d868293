package com.nortafen.sdk.residential.key.network;

/** The key list is unchanged since the ETag sent (HTTP 304). */
public class NotModifiedException extends Exception {
}
