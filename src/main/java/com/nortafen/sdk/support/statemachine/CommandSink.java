package com.nortafen.sdk.support.statemachine;

/**
 * The raw enrollment exchange: certificates and secrets go both ways.
 */
public interface CommandSink extends Operation {
    void finish();

    void reject();

    void accept();

    void confirm();

    void proceed();
}
