package com.nortafen.sdk.support.statemachine;

/**
 * Answers a reader message by message; each write from the reader is one whole message.
 * <ul>
 * <li>The reader opens with its hello: handshake, then the command the phone has queued.</li>
 * <li>A command's result is followed by the next queued command, or the closing message.</li>
 * <li>A firmware confirmation is followed by chunk responses, each asking for the next chunk.</li>
 * <li>A settings command is followed by the reader's settings, then syncs of the app's edits, each
 * followed by a request for the settings again; once the app is done one more sync sends what is
 * left, and the settings hello reads them a last time.</li>
 * <li>stop() before the hello makes the phone speak first: initial request, then final request.</li>
 * </ul>
 */
public class ResponderMachine implements AccessMachine {
    public static final int DISCONNECTED = 0;
    public static final int FINISHED = 1;
    public static final int AWAIT_HELLO = 2;
    public static final int AWAIT_RESULT = 3;
    public static final int AWAIT_CHUNK = 4;
    public static final int AWAIT_REQUEST = 5;
    public static final int AWAIT_SYNC = 6;
    public static final int AWAIT_RESPONSE = 7;
    public static final int AWAIT_FINAL = 8;
    public static final int SENDING = 9;

    private final AccessMachineCallbacks callbacks;
    private int state = DISCONNECTED;
    private boolean requesting;
    private boolean lastRead;
    private boolean flushed;

    public ResponderMachine(AccessMachineCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    public synchronized void connect() {
        state = AWAIT_HELLO;
        callbacks.onConnected(this);
    }

    public synchronized void disconnect() {
        state = DISCONNECTED;
        callbacks.onDisconnected(this);
    }

    public synchronized void stop() {
        if (state == AWAIT_HELLO) {
            state = AWAIT_RESPONSE;
            callbacks.onInitialRequest(this);
        } else {
            finish();
        }
    }

    /** A message from the reader is in the trace. */
    public synchronized void onResponse() {
        int received = state;
        if (received == DISCONNECTED || received == FINISHED || received == SENDING) {
            return;
        }
        callbacks.onDataReceived(this);
        state = SENDING;
        switch (received) {
            case AWAIT_HELLO:
                callbacks.onHandshake(this);
                if (state == SENDING) {
                    callbacks.onCommand(this);
                }
                break;
            case AWAIT_RESULT:
                callbacks.onResult(this);
                if (state == SENDING) {
                    callbacks.onSendCommand(this);
                }
                break;
            case AWAIT_CHUNK:
                callbacks.onChunkResponse(this);
                break;
            case AWAIT_REQUEST:
                callbacks.onRequestResponse(this);
                if (state == SENDING && lastRead) {
                    finish();
                } else if (state == SENDING) {
                    startSync();
                }
                break;
            case AWAIT_SYNC:
                callbacks.onSyncResponse(this);
                break;
            case AWAIT_RESPONSE:
                callbacks.onResponse(this);
                break;
            case AWAIT_FINAL:
                callbacks.onFinalResponse(this);
                break;
        }
        if (state == SENDING) {
            finish();
        }
    }

    private void startSync() {
        requesting = false;
        callbacks.onStartSync(this);
    }

    @Override
    public synchronized void onConfirmSent() {
        state = AWAIT_CHUNK;
    }

    @Override
    public synchronized void onRawCommandSent() {
        lastRead = false;
        flushed = false;
        state = AWAIT_REQUEST;
    }

    @Override
    public synchronized void onAuthenticatedCommandSent() {
        state = AWAIT_RESULT;
    }

    @Override
    public synchronized void onCommandSent() {
        state = AWAIT_RESULT;
    }

    @Override
    public synchronized void sent() {
        state = requesting ? AWAIT_REQUEST : AWAIT_SYNC;
    }

    @Override
    public synchronized void next() {
        requesting = true;
        callbacks.onStartRequest(this);
    }

    @Override
    public synchronized void retry() {
        if (!flushed) {
            flushed = true;
            startSync();
            return;
        }
        lastRead = true;
        callbacks.onResetSession(this);
        state = AWAIT_REQUEST;
    }

    @Override
    public synchronized void chunkAccepted() {
        state = AWAIT_CHUNK;
        callbacks.onSendChunk(this);
    }

    @Override
    public synchronized void transferComplete() {
        state = FINISHED;
    }

    @Override
    public synchronized void fail() {
        finish();
    }

    @Override
    public synchronized void finish() {
        state = FINISHED;
    }

    @Override
    public synchronized void onHandshakeStarted() {
        state = AWAIT_FINAL;
        callbacks.onFinalRequest(this);
    }

    @Override
    public synchronized void onNoChallenge() {
        state = AWAIT_RESPONSE;
        callbacks.onResendInitialRequest(this);
    }

    @Override
    public synchronized void onChallengeReceived() {
        finish();
    }
}
