/*
 * Reads locks and their related rows from the encrypted database into lock objects. loadLocks
 * walks every row of the Locks table and builds each lock from the row with readLock. It attaches
 * the bolt state taken from the same row. It then queries the LockFeatures and permissions tables
 * by the lock's id and attaches those sets before adding the lock.
 */
package com.nortafen.sdk.support.database.model;

import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.Device;
import com.nortafen.sdk.support.persistence.MainPowerStatus;
import com.nortafen.sdk.support.persistence.SecureDatabase;

import java.util.Set;
import java.util.TreeSet;

import net.sqlcipher.Cursor;

public class LockLoader {
	

    /**
     * Reads every column from the cursor's current row, so the caller must position the cursor
     * first. The firmware columns go into FirmwareVersion, and the raw status numbers go through
     * each status type's fromRawValue.
     */
    public static LockInfo readLock(Cursor cursor) {
		String id = cursor.getString(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String brand = cursor.getString(cursor.getColumnIndex("brand"));

		int hardwareType = cursor.getInt(cursor.getColumnIndex("hardwareType"));

		FirmwareVersion firmwareVersion = new FirmwareVersion(
				cursor.getString(cursor.getColumnIndex("firmwareVersion")),
				cursor.getString(cursor.getColumnIndex("upgradeStatus")),
				cursor.getString(cursor.getColumnIndex("upgradeVersion")));


		int activePermissions = cursor.getInt(cursor.getColumnIndex("activePermissions"));
		int availableKeys = cursor.getInt(cursor.getColumnIndex("availableKeyCount"));
		int pendingPermissions = cursor.getInt(cursor.getColumnIndex("pendingPermissions"));
		int totalKeys = cursor.getInt(cursor.getColumnIndex("totalKeyCount"));

		int batteryLevel = cursor.getInt(cursor.getColumnIndex("batteryLevel"));

		int batteryStatusValue = cursor.getInt(cursor.getColumnIndex("batteryChargeStatus"));
		int powerStatusValue = cursor.getInt(cursor.getColumnIndex("mainPowerStatus"));

		BatteryChargeStatus batteryStatus = BatteryChargeStatus.companion.fromRawValue(batteryStatusValue);

		MainPowerStatus powerStatus = MainPowerStatus.companion.fromRawValue(powerStatusValue);


		LockInfo lockInfo =  new LockInfo(id, name, brand,
										firmwareVersion,
										hardwareType, activePermissions,
										availableKeys, pendingPermissions, totalKeys,
										batteryLevel, batteryStatus, powerStatus);


        return lockInfo;
    }


    public static Set<Device> loadLocks(SecureDatabase db) {
		Set<Device> locks = new TreeSet<>();
		// A null cursor gives an empty set. Each feature cursor is closed right after its rows are
		// read, and the lock cursor after the loop.
		Cursor locksCursor = db.query("Locks",null, null);
		if(locksCursor != null) {
			int n = locksCursor.getCount();
			for (int i = 0; i < n; i++) {
				locksCursor.moveToPosition(i);
				LockInfo lock = LockLoader.readLock(locksCursor);
				// The bolt state is null for rows whose boltState column is null.
				lock.setBoltState(BoltState.readBoltState(locksCursor));
				// quotes are doubled so the id stays inside the SQL string literal
				Cursor featuresCursor = db.query("LockFeatures",null, "lock_id='"+String.valueOf(lock.getId()).replace("'", "''")+"'");
				lock.setFeatures(FeatureRecord.loadFeatures(featuresCursor));
				if (featuresCursor != null) {
					featuresCursor.close();
				}
                // Permission rows are matched on the same id text as the features.
                lock.setPermissions(Permission2.loadPermissions(db, lock.getId()));
				locks.add(lock);
			}
			locksCursor.close();
		}


		return locks;
    }
}
