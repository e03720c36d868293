package com.nortafen.sdk.residential.hardware.network;

/** Value of a remote lock command. */
abstract class CommandJson extends Command {
    private final int command;

    CommandJson(int command) {
        this.command = command;
    }

    @Override
    public int getCommand() {
        return command;
    }
}
