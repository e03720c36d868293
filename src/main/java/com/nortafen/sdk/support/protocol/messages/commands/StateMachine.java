package com.nortafen.sdk.support.protocol.messages.commands;

import java.util.Deque;

/**
 * The commands the phone gives the next reader it talks to: a queue of extra commands in front
 * of the standing command. The interaction state names the operation under way.
 */
public interface StateMachine {
    Deque<Command> getCommands();

    Command getDefaultCommand();

    /** The head of the queue, or the standing command when the queue is empty. */
    Command nextCommand();

    Command currentCommand();

    State getState();

    /** Also makes the command of that type the standing command. */
    void setInteractionState(byte interactionState);

    /** Makes the command the standing command. */
    void setCommand(Command command);

    interface State {
        Byte getInteractionState();
    }
}
