/*
 * Runs a command exchange for its CommandFrameListener, with the operation standing in as the
 * listener's StateMachine and, through getTransport, as its own Transport. begin hands control to
 * the listener, and every reader frame is reported with the current attempt and then read as a
 * command. The listener steers the rest by calling retry, finish, succeed or abort, and the last
 * three end the bound operation. flush reports idle with the attempt count.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * Each reader frame is taken in, then read as a command; the key is proven again on retry, at
 * most the given number of times.
 */
public class TimedCommandOperation extends BoundOperation implements CommandOperation, StateMachine, StateMachine.Transport {
    private final CommandFrameListener listener;
    private final int maxAttempts;
    private int attempt;

    public TimedCommandOperation(CommandFrameListener listener, int maxAttempts) {
        this.listener = listener;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void begin() {
        listener.onStart(this);
    }

    @Override
    public void onFrame(int size) {
        listener.onReceive(this, size, attempt);
        listener.onCommand(this, size);
    }

    @Override
    public void retry() {
        // Pre-increment, so with maxAttempts 2 the first two retries go out as attempts 1 and 2,
        // and the third makes attempt 3 and aborts.
        if (++attempt > maxAttempts) {
            abort();
            return;
        }
        // The timestamp is in milliseconds and is reported before the resend.
        listener.onTimestamp(this, System.currentTimeMillis());
        listener.onSent(this, 0, attempt);
    }

    @Override
    public void pause() {
    }

    @Override
    public void finish() {
        end(true);
    }

    @Override
    public void succeed() {
        end(true);
    }

    @Override
    public void abort() {
        end(false);
    }

    @Override
    public Transport getTransport() {
        return this;
    }

    @Override
    public void flush() {
        listener.onIdle(this, 0, attempt);
    }
}
