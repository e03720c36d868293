package com.nortafen.sdk.support.statemachine;

/**
 * Holds the machine an operation is bound to and tells it when the operation ends.
 */
abstract class BoundOperation implements Operation {
    private UpgradeMachine machine;
    boolean ended;

    @Override
    public void bind(UpgradeMachine machine) {
        this.machine = machine;
    }

    @Override
    public void begin() {
    }

    void end(boolean success) {
        if (!ended) {
            ended = true;
            if (machine instanceof DefaultSenderMachine) {
                ((DefaultSenderMachine) machine).ended(this, success);
            }
        }
    }
}
