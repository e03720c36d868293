package com.nortafen.sdk.support.statemachine;

public interface SyncContext {
    void complete();

    void fail();

    /** The label has arrived. */
    void proceed();
}
