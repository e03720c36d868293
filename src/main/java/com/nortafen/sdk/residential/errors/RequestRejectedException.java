package com.nortafen.sdk.residential.errors;

/** The server refused the request (sub-status 60). */
public class RequestRejectedException extends Exception {
}
