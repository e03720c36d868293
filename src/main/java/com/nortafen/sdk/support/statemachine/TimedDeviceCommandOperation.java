/*
 * Drives the key exchange for one reader through a DeviceCommandListener, acting as the listener's
 * CommandContext. A step counter picks the listener call that each acknowledgement triggers, and
 * finishSend parks it on the pending call. reset rewinds both and reports a new timestamp, and
 * retry uses it to start over until the attempt limit runs out. Frames from the reader are
 * reported and then read as a command, and the end methods close the bound operation with success
 * or failure.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * Header first; every acknowledged frame lets the next item out; complete() sends the MAC. A retry
 * starts over, at most the given number of times.
 */
public class TimedDeviceCommandOperation extends BoundOperation implements DeviceCommandOperation, CommandContext {
    private final DeviceCommandListener listener;
    private final int maxAttempts;
    private int attempt;
    private int step;
    private boolean sendFinished;

    public TimedDeviceCommandOperation(DeviceCommandListener listener, int maxAttempts) {
        this.listener = listener;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void begin() {
        listener.onStart(this);
        // onStart may already have ended the operation, and only one still running is reset, which
        // also reports the first timestamp.
        if (!ended) {
            reset();
        }
    }

    @Override
    public void onFrame(int size) {
        listener.onReceive(this, size, attempt);
        listener.onCommand(this, size);
    }

    @Override
    public void acknowledge() {
        // With finishSend set the case is -1 and goes to pending. Otherwise step counts up:
        // acknowledgements 1 to 4 give key, response, certificate request and secret, and the
        // fifth and later give pending.
        switch (sendFinished ? -1 : step++) {
            case 0:
                listener.onSendKey(this, 0, attempt);
                break;
            case 1:
                listener.onResponse(this, 0, attempt);
                break;
            case 2:
                listener.onCertificateRequest(this, 0, attempt);
                break;
            case 3:
                listener.onSecret(this, 0, attempt);
                break;
            default:
                listener.onPending(this, 0, attempt);
        }
    }

    @Override
    public void finishSend() {
        sendFinished = true;
    }

    @Override
    public void complete() {
        listener.onFinish(this, 0, attempt);
    }

    @Override
    public void reset() {
        step = 0;
        sendFinished = false;
        // Seconds since the epoch here, not milliseconds as in TimedCommandOperation.
        listener.onTimestamp(this, System.currentTimeMillis() / 1000L, attempt);
    }

    @Override
    public void retry() {
        // With maxAttempts 1, the first retry resets, and the second makes attempt 2 and fails,
        // which reports onAborted before ending.
        if (++attempt > maxAttempts) {
            fail();
        } else {
            reset();
        }
    }

    @Override
    public void missingKey() {
        end(false);
    }

    @Override
    public void fail() {
        listener.onAborted(this, 0, attempt);
        end(false);
    }

    @Override
    public void finish() {
        end(true);
    }

    @Override
    public void succeed() {
        end(true);
    }
}
