/*
 * Holds one lock feature number with its availability flag, and loads a cursor's rows into a set
 * ordered by feature number.
 */
package com.nortafen.sdk.support.database.model;

import android.database.Cursor;

import com.nortafen.sdk.support.persistence.Prioritized;

import java.util.Set;
import java.util.TreeSet;

public class FeatureRecord implements Prioritized {

    public FeatureRecord(int feature, boolean available) {
        this.available = available;
        this.feature = feature;
    }

	private boolean available;
	private int feature;

	/**
	 * A null cursor yields an empty set. Only the exact text "true" in the available column counts
	 * as available. Since compareTo compares feature numbers, a later row with the same number
	 * compares equal and the TreeSet keeps only the first.
	 */
	public static Set<Prioritized> loadFeatures(Cursor cursor) {
		Set<Prioritized> features = new TreeSet<>();
		if(cursor != null) {
			int n = cursor.getCount();
			for (int i = 0; i < n; i++) {
				cursor.moveToPosition(i);

				int feature = cursor.getInt(cursor.getColumnIndex("feature"));
				String available = cursor.getString(cursor.getColumnIndex("available"));
				boolean isAvailable = "true".equals(available);

				FeatureRecord device = new FeatureRecord(feature,isAvailable);
				features.add(device);
            }
		}

		return features;
    }


	@Override
	public int getPriority() {
		return feature;
	}

	public int compareFeature( Prioritized other) {
		return feature - other.getPriority();
	}

	@Override
	public boolean isEnabled() {
		return available;
	}

	@Override
	public int compareTo(Prioritized o) {
		return compareFeature((Prioritized)o);
	}
}
