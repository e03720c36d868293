/*
 * Forwards every frame and context call to the TransferListener, which decides what goes out.
 * finish is the only way this operation ends, and it always ends with success.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * Key first; the reader's frames then ask for each chunk's header and each chunk.
 */
public class DefaultDataTransferOperation extends BoundOperation implements DataTransferOperation, TransferContext {
    private final TransferListener listener;

    public DefaultDataTransferOperation(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void begin() {
        listener.sendKey(this);
    }

    @Override
    public void onFrame(int size) {
        // Each reader frame goes to handleResult; this operation keeps no state of its own.
        listener.handleResult(this, size);
    }

    @Override
    public void complete() {
        listener.sendPackedChunk(this);
    }

    @Override
    public void proceed() {
        listener.sendChunk(this);
    }

    /**
     * retry and complete both go to sendPackedChunk; only proceed sends the plain chunk.
     */
    @Override
    public void retry() {
        listener.sendPackedChunk(this);
    }

    @Override
    public void finish() {
        end(true);
    }
}
