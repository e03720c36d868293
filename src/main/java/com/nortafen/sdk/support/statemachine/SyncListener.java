package com.nortafen.sdk.support.statemachine;

/**
 * The token sync: the reader's token comes in, the app labels it, the label goes back.
 */
public interface SyncListener {
    void sendPayload(SyncContext context);

    void onResult(SyncContext context, int size);

    void sendEmpty(SyncContext context);

    void resendEmpty(SyncContext context);

    void sendPending(SyncContext context);

    void requestLabel(SyncContext context);

    void accumulate(SyncContext context);
}
