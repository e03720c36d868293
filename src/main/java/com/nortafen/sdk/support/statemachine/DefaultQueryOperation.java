package com.nortafen.sdk.support.statemachine;

/**
 * Empty frame first; the reader's token comes in and the app is asked for its label. Frames
 * arriving while the label is awaited get the empty frame again, then the pending frame. Once
 * the label has gone out, the next frame is the result.
 */
public class DefaultQueryOperation extends BoundOperation implements QueryOperation, SyncContext {
    private final SyncListener listener;
    private boolean labelRequested;
    private boolean labelSent;
    private int waiting;

    public DefaultQueryOperation(SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void begin() {
        listener.sendEmpty(this);
    }

    @Override
    public void onFrame(int size) {
        if (labelSent) {
            listener.onResult(this, size);
        } else if (!labelRequested) {
            labelRequested = true;
            listener.accumulate(this);
            listener.requestLabel(this);
        } else if (waiting++ == 0) {
            listener.resendEmpty(this);
        } else {
            listener.sendPending(this);
        }
    }

    @Override
    public void proceed() {
        labelSent = true;
        listener.sendPayload(this);
    }

    @Override
    public void complete() {
        end(true);
    }

    @Override
    public void fail() {
        end(false);
    }
}
