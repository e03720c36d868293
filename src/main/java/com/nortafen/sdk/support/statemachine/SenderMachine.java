package com.nortafen.sdk.support.statemachine;

/**
 * The raw frame protocol with one reader, as the connection drives it. Each write from the reader
 * is one frame.
 */
public interface SenderMachine {
    /** Enrollment: the certificate exchange runs once the session is secured. */
    void enterViewOnlyMode();

    /** Firmware upgrade: the image is sent once the session is secured. */
    void enterRegisteredMode();

    void connect();

    void disconnect();

    void onData(int size);

    void onIndication(int size, int count);

    void reset(int command);

    void heartbeat(int command, int service);
}
