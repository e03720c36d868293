package com.nortafen.sdk.commercial.model;

/** The reader does not run the version it was upgraded to. */
public class LockUpgradeFailedException extends Exception {
}
