/*
 * Measures wall-clock time since start(); before start, elapsedMillis counts from zero, so callers
 * check isStarted first.
 */
package com.nortafen.smartreader.ui.upgrade;

class UpgradeTimer {
    private boolean started;
    private long startTime;

    long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    boolean isStarted() {
        return started;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        started = true;
    }
}
