package com.nortafen.sdk.residential.errors;

/** The session is missing or unusable, or the server no longer accepts it. */
public class InvalidSessionException extends Exception {
}
