/*
 * Holds one lock-history event as six immutable strings and hands them out through LockEventJson's
 * getters. The class is abstract, so instances come only from a subclass calling the
 * package-private constructor. Every field must be non-null except receiver, which the parent's
 * comment lets be null.
 */
package com.nortafen.sdk.residential.hardware.network;

/** Generated value of LockEventJson. */
abstract class $AutoValue_LockEventJson extends LockEventJson {
    private final String id;
    private final String event;
    private final String performer;
    private final String receiver;
    private final String target;
    private final String timeStamp;

    /**
     * The checks run in parameter order, so with several nulls the exception names the first one
     * met; e.g. a null event and a null target give "Null event".
     */
    $AutoValue_LockEventJson(String id, String event, String performer, String receiver, String target, String timeStamp) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
        if (performer == null) {
            throw new NullPointerException("Null performer");
        }
        this.performer = performer;
        // receiver is stored without a check, so getReceiver may return null and its callers must
        // handle that.
        this.receiver = receiver;
        if (target == null) {
            throw new NullPointerException("Null target");
        }
        this.target = target;
        if (timeStamp == null) {
            throw new NullPointerException("Null timeStamp");
        }
        this.timeStamp = timeStamp;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String eventType() {
        return event;
    }

    @Override
    public String getPerformer() {
        return performer;
    }

    @Override
    public String getReceiver() {
        return receiver;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getTimeStamp() {
        return timeStamp;
    }
}
