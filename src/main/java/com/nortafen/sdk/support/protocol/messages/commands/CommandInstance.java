/*
 * Serves the phone's commands in order: nextCommand takes the head of the queue and, once the
 * queue is empty, falls back to the standing command, remembering whichever it returned as
 * current. The instance is also its own State, so the interaction state read through getState is
 * the one setInteractionState writes.
 */
package com.nortafen.sdk.support.protocol.messages.commands;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts out presenting the credential (command 0x10).
 */
public class CommandInstance implements StateMachine, StateMachine.State {
    private final Deque<Command> commands = new ArrayDeque<>();
    private Command defaultCommand = new CommandValue((byte) 0x10);
    private Command current;
    private Byte interactionState = 0x10;

    @Override
    public Deque<Command> getCommands() {
        return commands;
    }

    @Override
    public synchronized Command getDefaultCommand() {
        return defaultCommand;
    }

    @Override
    public synchronized Command nextCommand() {
        Command command = commands.poll();
        // An empty queue yields the standing command, so nextCommand returns null only if
        // setCommand stored null.
        current = command != null ? command : defaultCommand;
        return current;
    }

    @Override
    public synchronized Command currentCommand() {
        // Before the first nextCommand call current is still null, so the standing command is
        // reported.
        return current != null ? current : defaultCommand;
    }

    @Override
    public State getState() {
        return this;
    }

    @Override
    public synchronized Byte getInteractionState() {
        return interactionState;
    }

    @Override
    public synchronized void setInteractionState(byte interactionState) {
        this.interactionState = interactionState;
        // Replaces any command set by setCommand with a fresh one of the new type; a later
        // setCommand replaces it in turn without touching the interaction state.
        this.defaultCommand = new CommandValue(interactionState);
    }

    @Override
    public synchronized void setCommand(Command command) {
        this.defaultCommand = command;
    }
}
