package com.nortafen.sdk.residential.errors;

import java.io.IOException;

/** The server could not be reached. */
public class NetworkException extends Exception {
    public NetworkException(IOException cause) {
        super(cause);
    }
}
