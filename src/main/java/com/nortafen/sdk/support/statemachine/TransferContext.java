package com.nortafen.sdk.support.statemachine;

public interface TransferContext {
    /** The reader took the chunk: the next chunk's header follows. */
    void complete();

    void finish();

    /** The reader took the header: the chunk follows. */
    void proceed();

    void retry();
}
