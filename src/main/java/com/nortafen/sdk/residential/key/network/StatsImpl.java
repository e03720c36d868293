/*
 * Converts key status counts between JSON objects and StatsImpl values, a KeyStatusRecord
 * implementation, with Moshi. StatsAdapter holds ten primitive int delegates and two String
 * delegates. Writing emits all twelve keys except lastAccessedUser when it is null. Reading fills
 * locals in any key order, skips unknown keys and constructs the value. Counts missing from the
 * input default to 0.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

final class StatsImpl extends $AutoValue_KeyStatusRecord {
	/**
	 * The ten counts are primitive ints and so always have a value; only lastAccessed and
	 * lastAccessedUser can be null.
	 */
	StatsImpl(int activePermissions, int openPermissions, int disabledPermissions, int pendingPermissions, int revokedPermissions, int rejectedPermissions, int totalKeyCount, int availableKeyCount, int maxKeyCount, int remainingKeyCount, String lastAccessed, String lastAccessedUser) {
		super(activePermissions, openPermissions, disabledPermissions, pendingPermissions, revokedPermissions, rejectedPermissions, totalKeyCount, availableKeyCount, maxKeyCount, remainingKeyCount, lastAccessed, lastAccessedUser);
	}

	public static final class StatsAdapter extends JsonAdapter {

		/**
		 * The position of each name is the case number readStats uses for it, so both must stay in
		 * the same order.
		 */
		private static final String[] fieldNames = new String[] { "activePermissions", "openPermissions", "disabledPermissions", "pendingPermissions", "revokedPermissions", "rejectedPermissions", "totalKeyCount", "availableKeyCount", "maxKeyCount", "remainingKeyCount", "lastAccessed", "lastAccessedUser" };
		private static final Options options = Options.of(fieldNames);

		private final JsonAdapter<Integer> activePermissionsAdapter;
		private final JsonAdapter<Integer> openPermissionsAdapter;
		private final JsonAdapter<Integer> disabledPermissionsAdapter;
		private final JsonAdapter<Integer> pendingPermissionsAdapter;
		private final JsonAdapter<Integer> revokedPermissionsAdapter;
		private final JsonAdapter<Integer> rejectedPermissionsAdapter;
		private final JsonAdapter<Integer> totalKeyCountAdapter;
		private final JsonAdapter<Integer> availableKeyCountAdapter;
		private final JsonAdapter<Integer> maxKeyCountAdapter;
		private final JsonAdapter<Integer> remainingKeyCountAdapter;
		private final JsonAdapter<String> lastAccessedAdapter;
		private final JsonAdapter<String> lastAccessedUserAdapter;

		/**
		 * The count delegates are adapters for Integer.TYPE, which read a JSON number and reject
		 * null instead of returning it; only lastAccessedUser is wrapped with nullSafe, matching
		 * the one conditional key in writeStats.
		 */
		public StatsAdapter(Moshi moshi) {
			activePermissionsAdapter = adapter(moshi, Integer.TYPE);
			openPermissionsAdapter = adapter(moshi, Integer.TYPE);
			disabledPermissionsAdapter = adapter(moshi, Integer.TYPE);
			pendingPermissionsAdapter = adapter(moshi, Integer.TYPE);
			revokedPermissionsAdapter = adapter(moshi, Integer.TYPE);
			rejectedPermissionsAdapter = adapter(moshi, Integer.TYPE);
			totalKeyCountAdapter = adapter(moshi, Integer.TYPE);
			availableKeyCountAdapter = adapter(moshi, Integer.TYPE);
			maxKeyCountAdapter = adapter(moshi, Integer.TYPE);
			remainingKeyCountAdapter = adapter(moshi, Integer.TYPE);
			lastAccessedAdapter = adapter(moshi, String.class);
			lastAccessedUserAdapter = adapter(moshi, String.class).nullSafe();
		}

		/**
		 * Returning the raw type lets one helper serve both the Integer and String fields without
		 * casts.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		@Override
		public Object fromJson(JsonReader reader) throws IOException {
			return readStats(reader);
		}

		@Override
		public void toJson(JsonWriter writer, Object value) throws IOException {
			writeStats(writer, (KeyStatusRecord) value);
		}

		/**
		 * Requires a non-null value. Every count is written, so a record read from JSON that
		 * lacked some counts is written back with 0 for each missing one.
		 */
		public void writeStats(JsonWriter writer, KeyStatusRecord value) throws IOException {
			writer.beginObject();
			writer.name("activePermissions");
			activePermissionsAdapter.toJson(writer, value.getActivePermissions());
			writer.name("openPermissions");
			openPermissionsAdapter.toJson(writer, value.getOpenPermissions());
			writer.name("disabledPermissions");
			disabledPermissionsAdapter.toJson(writer, value.getDisabledPermissions());
			writer.name("pendingPermissions");
			pendingPermissionsAdapter.toJson(writer, value.getPendingPermissions());
			writer.name("revokedPermissions");
			revokedPermissionsAdapter.toJson(writer, value.getRevokedPermissions());
			writer.name("rejectedPermissions");
			rejectedPermissionsAdapter.toJson(writer, value.getRejectedPermissions());
			writer.name("totalKeyCount");
			totalKeyCountAdapter.toJson(writer, value.getTotalKeyCount());
			writer.name("availableKeyCount");
			availableKeyCountAdapter.toJson(writer, value.getAvailableKeyCount());
			writer.name("maxKeyCount");
			maxKeyCountAdapter.toJson(writer, value.getMaxKeyCount());
			writer.name("remainingKeyCount");
			remainingKeyCountAdapter.toJson(writer, value.getRemainingKeyCount());
			// lastAccessed is written even when null, unlike lastAccessedUser just below.
			writer.name("lastAccessed");
			lastAccessedAdapter.toJson(writer, value.getLastAccessed());
			String lastAccessedUserRef;
			lastAccessedUserRef = value.getLastAccessedUser();
			if (lastAccessedUserRef != null) {
				writer.name("lastAccessedUser");
				lastAccessedUserAdapter.toJson(writer, lastAccessedUserRef);
			}
			writer.endObject();
		}

		public KeyStatusRecord readStats(JsonReader reader) throws IOException {
			reader.beginObject();
			// Counts start at 0 rather than null, so an absent key and an explicit 0 produce the
			// same record.
			int activePermissions = 0;
			int openPermissions = 0;
			int disabledPermissions = 0;
			int pendingPermissions = 0;
			int revokedPermissions = 0;
			int rejectedPermissions = 0;
			int totalKeyCount = 0;
			int availableKeyCount = 0;
			int maxKeyCount = 0;
			int remainingKeyCount = 0;
			String lastAccessed = null;
			String lastAccessedUser = null;
			while (reader.hasNext()) {
				// Example: {"maxKeyCount":5,"remainingKeyCount":2,"note":"x"} selects 8 and 9,
				// storing 5 and 2, and gets -1 for note, which is skipped; the other eight counts
				// stay 0.
				switch (reader.selectName(options)) {
				case 0:
					// The adapter returns a boxed Integer that is unboxed into the int local; with
					// the primitive adapter that value can't be null.
					activePermissions = activePermissionsAdapter.fromJson(reader);
					break;
				case 1:
					openPermissions = openPermissionsAdapter.fromJson(reader);
					break;
				case 2:
					disabledPermissions = disabledPermissionsAdapter.fromJson(reader);
					break;
				case 3:
					pendingPermissions = pendingPermissionsAdapter.fromJson(reader);
					break;
				case 4:
					revokedPermissions = revokedPermissionsAdapter.fromJson(reader);
					break;
				case 5:
					rejectedPermissions = rejectedPermissionsAdapter.fromJson(reader);
					break;
				case 6:
					totalKeyCount = totalKeyCountAdapter.fromJson(reader);
					break;
				case 7:
					availableKeyCount = availableKeyCountAdapter.fromJson(reader);
					break;
				case 8:
					maxKeyCount = maxKeyCountAdapter.fromJson(reader);
					break;
				case 9:
					remainingKeyCount = remainingKeyCountAdapter.fromJson(reader);
					break;
				case 10:
					lastAccessed = lastAccessedAdapter.fromJson(reader);
					break;
				case 11:
					lastAccessedUser = lastAccessedUserAdapter.fromJson(reader);
					break;
				// selectName does not consume a name it fails to match, so nextName has to run
				// before skipValue.
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// If a key repeats, the value read last is the one passed here, since each case
			// overwrites its local.
			return new StatsImpl(activePermissions, openPermissions, disabledPermissions, pendingPermissions, revokedPermissions, rejectedPermissions, totalKeyCount, availableKeyCount, maxKeyCount, remainingKeyCount, lastAccessed, lastAccessedUser);
		}
	}
}
