package com.nortafen.sdk.residential.errors;

/** The key list could not be had from the server. */
public class KeyServiceException extends Exception {
    public KeyServiceException() {
    }

    public KeyServiceException(String message) {
        super(message);
    }
}
