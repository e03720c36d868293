package com.nortafen.sdk.residential.errors;

/** The server failed to answer the request (sub-status 550). */
public class ServerErrorException extends Exception {
}
