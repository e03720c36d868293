/*
 * Wraps one int code, which is set at construction and kept private.
 */
package com.nortafen.sdk.support.protocol.model;

public class StatusCode {
    private int code;

    public StatusCode(int code) {
        this.code = code;
    }

}
