/*
 * Parses a dotted major.minor.patch version string together with an upgrade status and the version
 * to upgrade to, which is parsed the same way.
 */
package com.nortafen.sdk.support.database.model;

import com.nortafen.sdk.support.persistence.Tag;

public class FirmwareVersion implements Tag {

    /**
     * Only a string of exactly three dot-separated parts sets the numbers, so "2.10.3" gives 2,
     * 10, 3 while "2.10" or null leaves 0.0.0. A part that is not a number throws
     * NumberFormatException.
     */
    private FirmwareVersion(String rawString) {
        if(rawString != null) {
            String parts[] = rawString.split("\\.");
            if (parts.length == 3) {
                major = Integer.parseInt(parts[0]);
                minor = Integer.parseInt(parts[1]);
                patch = Integer.parseInt(parts[2]);
            }
        }
    }

	public FirmwareVersion(String rawString, String upgradeStatus, String upgradeFirmwareVersion) {
		this(rawString);

		// Only UpgradeAvailable and AppUpgradeRequired mark an upgrade as required.
		if(upgradeStatus != null) {
			switch (upgradeStatus) {
				case "UpgradeAvailable":
				case "AppUpgradeRequired":
					upgradeRequired = true;
				break;

				default: upgradeRequired = false;
			}
		} else  upgradeRequired = false;

		this.upgradeVersion = new FirmwareVersion(upgradeFirmwareVersion);
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

    public int getPatch() {
        return patch;
    }

	private int major, minor, patch;
	private boolean upgradeRequired = false;


	public String toString() {

		return getMajor()+"."+getMinor()+"."+getPatch();
	}


	private FirmwareVersion upgradeVersion;
}
