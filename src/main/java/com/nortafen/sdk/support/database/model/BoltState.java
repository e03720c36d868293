/*
 * Turns the bolt columns of a lock row into a lock state and the time of its last change.
 * readBoltState reads both columns from the cursor's current row, and the constructor maps the
 * state text with parseState and the time text with DateParser.
 */
package com.nortafen.sdk.support.database.model;

import com.nortafen.sdk.residential.key.LockStatus.LockState;
import com.nortafen.sdk.support.persistence.Marker;
import com.nortafen.support.util.DateParser;

import java.util.Date;

import net.sqlcipher.Cursor;

public class BoltState {




    private Date stateTime;
    private LockState state;
    private Marker device = null;

    public BoltState(String state, String stateDate) {
        this.stateTime = DateParser.parseDate(stateDate);
        this.state = parseState(state);

    }


    /**
     * Matching ignores case, so "LockedBoltJam" gives JammedLocked, and any other text falls back
     * to Unknown. A null argument throws, since toLowerCase is called on it.
     */
    public static LockState parseState(String state) {
        switch (state.toLowerCase()) {
            case "unknown": return LockState.Unknown;
            case "locked": return LockState.Locked;
            case "unlocked": return LockState.Unlocked;
            case "boltjam": return LockState.Jammed;
            case "lockedboltjam": return LockState.JammedLocked;
            case "unlockedboltjam": return LockState.JammedUnlocked;
        }

        return LockState.Unknown;
    }


    public static  BoltState readBoltState(Cursor cursor) {
        String state = cursor.getString(cursor.getColumnIndex("boltState"));
        String stateChange = cursor.getString(cursor.getColumnIndex("boltStateTime"));

        return state != null ? new BoltState(state, stateChange) : null;
    }
}
