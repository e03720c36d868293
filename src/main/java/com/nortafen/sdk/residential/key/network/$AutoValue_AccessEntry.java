/*
 * Stores an access entry's status, type, name and Schedule exactly as given, with no null checks,
 * so any getter may return null. The class is abstract, so instances come only from a subclass
 * calling this package-private constructor.
 */
package com.nortafen.sdk.residential.key.network;

/** Generated value of AccessEntry. */
abstract class $AutoValue_AccessEntry extends AccessEntry {
    private final String status;
    private final String type;
    private final String name;
    private final Schedule schedule;

    $AutoValue_AccessEntry(String status, String type, String name, Schedule schedule) {
        this.status = status;
        this.type = type;
        this.name = name;
        this.schedule = schedule;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Schedule getSchedule() {
        return schedule;
    }
}
