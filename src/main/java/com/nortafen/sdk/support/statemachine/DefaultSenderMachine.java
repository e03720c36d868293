/*
 * Tracks one session as an int state plus the one live Operation. All public entry points except
 * onIndication, which only forwards to onData, are synchronized, so reader events and app calls
 * are serialized. Incoming data is routed by state: CLIENT_ID frames go to the id callbacks,
 * UPGRADE frames are responses, and SECURING or RUNNING frames go to the held operation.
 * Operations report back through ended, which fails the session, signals ready after securing,
 * chains verification after a command, or finishes. start and release keep at most one operation
 * held and hand each replaced one to its matching release callback.
 */
package com.nortafen.sdk.support.statemachine;

/**
 * The raw frame protocol. The phone sends its client id; the reader's first frame is its own. A
 * stored secret is then checked, a missing one exchanged (the token sync may run first when the
 * reader asks for it). Then, by mode: enrollment runs the certificate exchange; an upgrade sends
 * the version, and once the reader approves, the image; otherwise the command type goes out, the
 * command runs and the reader is checked for the session key.
 */
public class DefaultSenderMachine implements SenderMachine, UpgradeMachine {
    /**
     * IDLE before connect and after disconnect; CLIENT_ID while ids are exchanged; SECURING while
     * the secret is checked or exchanged; RUNNING while a mode's operation runs; UPGRADE while
     * upgrade responses arrive; DONE once finished.
     */
    private static final int IDLE = 0;
    private static final int CLIENT_ID = 1;
    private static final int SECURING = 2;
    private static final int RUNNING = 3;
    private static final int UPGRADE = 4;
    private static final int DONE = 5;

    private final UpgradeMachineCallbacks callbacks;
    /**
     * Each mode setter clears the other flag, so at most one is set; with neither set, proceed
     * takes the command path.
     */
    private boolean viewOnly;
    private boolean registered;
    private int state = IDLE;
    /**
     * Only start sets this and only release clears it; ended ignores reports from any other
     * operation.
     */
    private Operation operation;

    public DefaultSenderMachine(UpgradeMachineCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public synchronized void enterViewOnlyMode() {
        viewOnly = true;
        registered = false;
    }

    @Override
    public synchronized void enterRegisteredMode() {
        registered = true;
        viewOnly = false;
    }

    @Override
    public synchronized void connect() {
        callbacks.onSessionStarted(this);
        // Set before sendClientId so frames answering it are routed as the reader's client id.
        state = CLIENT_ID;
        callbacks.sendClientId(this, 0, 0);
        callbacks.onWaiting(this);
    }

    @Override
    public synchronized void onData(int size) {
        // Frames in IDLE or DONE match no case and are dropped.
        switch (state) {
            case CLIENT_ID:
                callbacks.appendReceivedData(this, size, 0);
                callbacks.onClientIdReceived(this);
                break;
            case UPGRADE:
                callbacks.onResponseReceived(this, size);
                break;
            case SECURING:
            case RUNNING:
                // Without a held operation, as between sendCommandType and commandSent, a frame in
                // these states is dropped.
                if (operation != null) {
                    operation.onFrame(size);
                }
                break;
        }
    }

    @Override
    public void onIndication(int size, int count) {
        // The count is ignored; an indication is handled exactly like a data frame of that size.
        onData(size);
    }

    @Override
    public synchronized void useStoredSecret() {
        // No exchange is needed, so no operation is started and onReady follows at once, as it
        // does after a successful exchange in ended.
        state = SECURING;
        callbacks.onVerifying(this);
        callbacks.onReady(this);
    }

    @Override
    public synchronized void requestSecret() {
        // Both secret paths run in SECURING, so their successful end reports onReady instead of
        // finishing.
        start(callbacks.createDeviceCommandOperation(this, 3), SECURING);
    }

    @Override
    public synchronized void onDeviceEvent() {
        // start releases any running secret exchange first, so the token query replaces it.
        start(callbacks.createQueryOperation(this), SECURING);
    }

    @Override
    public synchronized void proceed() {
        // viewOnly is checked first, though the mode setters already keep both flags from being
        // set.
        if (viewOnly) {
            start(callbacks.createCommandSink(this), RUNNING);
        } else if (registered) {
            // Upgrade responses go to the callbacks, not an operation, until upgradeApproved
            // starts the transfer.
            state = UPGRADE;
            callbacks.sendUpgradeCommand(this, 0);
        } else {
            // No operation is started yet; commandSent starts it once the command type has gone
            // out.
            state = RUNNING;
            callbacks.sendCommandType(this, 0);
        }
    }

    @Override
    public synchronized void commandSent(long time) {
        start(callbacks.createCommandOperation(this, 3), RUNNING);
    }

    @Override
    public synchronized void upgradeStarted(long time) {
        // Only the state changes: a held operation stays held but gets no frames, since UPGRADE
        // frames go to onResponseReceived.
        state = UPGRADE;
    }

    @Override
    public synchronized void upgradeApproved(long time) {
        callbacks.onTransferring(this);
        // Moves to RUNNING so frames reach the transfer operation; its successful end then
        // finishes the session, as it is neither a CommandOperation nor running in SECURING.
        start(callbacks.createDataTransferOperation(this), RUNNING);
    }

    @Override
    public synchronized void upgradeDeclined() {
        // Failure is reported, but state and any held operation stay as they are.
        callbacks.onFailure(this);
    }

    @Override
    public synchronized void acknowledged() {
        callbacks.onAcknowledged(this);
    }

    @Override
    public synchronized void notAcknowledged() {
        callbacks.onFailure(this);
    }

    @Override
    public synchronized void transferFinished(long time) {
        // Ends the session without waiting for the held operation's own end; a later end from it
        // is ignored by ended.
        release();
        state = DONE;
        callbacks.onFinished(this);
    }

    @Override
    public synchronized void disconnect() {
        release();
        // When already IDLE this still releases but reports nothing, so a second disconnect is
        // silent.
        if (state != IDLE) {
            state = IDLE;
            callbacks.onSessionEnded(this);
            callbacks.onIdle(this);
        }
    }

    @Override
    public synchronized void reset(int command) {
        release();
        // sendEmptyCommand is used before the id exchange has completed (IDLE or CLIENT_ID),
        // sendEmptyCommandWithId in every later state, DONE included.
        if (state == CLIENT_ID || state == IDLE) {
            callbacks.sendEmptyCommand(this, command);
        } else {
            callbacks.sendEmptyCommandWithId(this, command);
        }
        // Whatever the prior state, the next frame is again treated as the reader's client id.
        state = CLIENT_ID;
    }

    @Override
    public synchronized void heartbeat(int command, int service) {
        // Only the command argument is used; state and operation are untouched.
        callbacks.prepareCommandType(this, command);
    }

    /** The running operation has ended. */
    synchronized void ended(Operation ended, boolean success) {
        // Reports from an operation already released or replaced are ignored, so a late end cannot
        // disturb the current step.
        if (ended != operation) {
            return;
        }
        // Captured before release; a success in SECURING means the secret is in place, not that
        // the session is done, and the state stays SECURING until the next call.
        boolean securing = state == SECURING;
        release();
        if (!success) {
            callbacks.onFailure(this);
        } else if (securing) {
            callbacks.onReady(this);
        } else if (ended instanceof CommandOperation) {
            // A finished command is always followed by the session-key check: command, then
            // verification, then DONE once verification accepts, since verification is not a
            // CommandOperation.
            start(callbacks.createVerificationOperation(this), RUNNING);
        } else {
            state = DONE;
            callbacks.onFinished(this);
        }
    }

    private void start(Operation next, int nextState) {
        // Releasing first keeps at most one operation held and hands the old one to its release
        // callback before the new one binds.
        release();
        operation = next;
        state = nextState;
        // operation is assigned and bind runs before begin, so an operation that ends inside begin
        // already reports to this machine and is not ignored as stale.
        next.bind(this);
        next.begin();
    }

    private void release() {
        Operation current = operation;
        operation = null;
        // The first matching type picks the callback, so the order decides for a class
        // implementing more than one of these types.
        if (current instanceof CommandOperation) {
            callbacks.releaseCommandOperation(this, (CommandOperation) current);
        } else if (current instanceof DeviceCommandOperation) {
            callbacks.releaseDeviceCommandOperation(this, (DeviceCommandOperation) current);
        } else if (current instanceof DataTransferOperation) {
            callbacks.releaseDataTransferOperation(this, (DataTransferOperation) current);
        } else if (current instanceof CommandSink) {
            callbacks.releaseCommandSink(this, (CommandSink) current);
        } else if (current instanceof QueryOperation) {
            callbacks.releaseQueryOperation(this, (QueryOperation) current);
        } else if (current instanceof VerificationOperation) {
            callbacks.releaseVerificationOperation(this, (VerificationOperation) current);
        }
    }
}
