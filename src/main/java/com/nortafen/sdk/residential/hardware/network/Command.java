/*
 * Models a remote lock command as one int code; jsonAdapter supplies a newly built
 * CommandImpl.CommandJsonAdapter on each call.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A remote lock command: {"command"}. */
public abstract class Command {

    public abstract int getCommand();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<Command> jsonAdapter(Moshi moshi) {
        return new CommandImpl.CommandJsonAdapter(moshi);
    }
}
