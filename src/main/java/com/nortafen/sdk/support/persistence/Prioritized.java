package com.nortafen.sdk.support.persistence;

/**
 * Marks an object as prioritized. Implementations of this class can be sorted
 * using the collections framework.
 */
public interface Prioritized extends Comparable<Prioritized> {

    /**
     * Whether or not this object is enabled.
     *
     * @return true if enabled.
     */
    boolean isEnabled();

    /**
     * The priority of this object.
     *
     * @return the assigned priority.
     */
    int getPriority();
}
