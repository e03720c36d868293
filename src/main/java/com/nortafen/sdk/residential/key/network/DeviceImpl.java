/*
 * Converts device records between JSON objects and DeviceImpl values with Moshi. DeviceAdapter
 * gets one delegate adapter per property from its Moshi instance, including list adapters for
 * features and permissions and an adapter for the nested stats record, and uses them in both
 * directions. Writing emits a fixed set of keys on every call and adds seven optional keys only
 * when their values are non-null. Reading accepts keys in any order, skips unknown ones, and
 * passes the collected values to the DeviceImpl constructor, with defaults for anything missing.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class DeviceImpl extends $AutoValue_Device {
	/**
	 * Takes timeOffset and hardwareType as primitives, so they can't be null, while the battery
	 * and power readings are boxed Integers that can.
	 */
	DeviceImpl(String id, String name, String brand, String description, String status, String boltState, String boltStateTime, String upgradeStatus, String firmwareVersion, String upgradeVersion, Integer batteryLevel, Integer batteryChargeStatus, Integer mainPowerStatus, String deviceCertToken, double timeOffset, int hardwareType, KeyStatusRecord stats, List<Feature> features, List<PermissionJson> permissions) {
		super(id, name, brand, description, status, boltState, boltStateTime, upgradeStatus, firmwareVersion, upgradeVersion, batteryLevel, batteryChargeStatus, mainPowerStatus, deviceCertToken, timeOffset, hardwareType, stats, features, permissions);
	}

	public static final class DeviceAdapter extends JsonAdapter {

		/**
		 * Each name's position is its case number in readDevice's switch, so inserting or moving a
		 * name here means renumbering those cases.
		 */
		private static final String[] fieldNames = new String[] { "id", "name", "brand", "description", "status", "boltState", "boltStateTime", "upgradeStatus", "firmwareVersion", "upgradeVersion", "batteryLevel", "batteryChargeStatus", "mainPowerStatus", "deviceCertToken", "timeOffset", "hardwareType", "stats", "features", "permissions" };
		private static final Options options = Options.of(fieldNames);

		private final JsonAdapter<String> idAdapter;
		private final JsonAdapter<String> nameAdapter;
		private final JsonAdapter<String> brandAdapter;
		private final JsonAdapter<String> descriptionAdapter;
		private final JsonAdapter<String> statusAdapter;
		private final JsonAdapter<String> boltStateAdapter;
		private final JsonAdapter<String> boltStateTimeAdapter;
		private final JsonAdapter<String> upgradeStatusAdapter;
		private final JsonAdapter<String> firmwareVersionAdapter;
		private final JsonAdapter<String> upgradeVersionAdapter;
		private final JsonAdapter<Integer> batteryLevelAdapter;
		private final JsonAdapter<Integer> batteryChargeStatusAdapter;
		private final JsonAdapter<Integer> mainPowerStatusAdapter;
		private final JsonAdapter<String> deviceCertTokenAdapter;
		private final JsonAdapter<Double> timeOffsetAdapter;
		private final JsonAdapter<Integer> hardwareTypeAdapter;
		private final JsonAdapter<KeyStatusRecord> statsAdapter;
		private final JsonAdapter<List<Feature>> featuresAdapter;
		private final JsonAdapter<List<PermissionJson>> permissionsAdapter;

		/**
		 * Properties that writeDevice treats as optional get nullSafe wrappers; timeOffset and
		 * hardwareType use adapters for the primitive types, which read a number and reject a JSON
		 * null instead of returning one.
		 */
		public DeviceAdapter(Moshi moshi) {
			idAdapter = adapter(moshi, String.class);
			nameAdapter = adapter(moshi, String.class);
			brandAdapter = adapter(moshi, String.class);
			descriptionAdapter = adapter(moshi, String.class);
			statusAdapter = adapter(moshi, String.class);
			boltStateAdapter = adapter(moshi, String.class).nullSafe();
			boltStateTimeAdapter = adapter(moshi, String.class).nullSafe();
			upgradeStatusAdapter = adapter(moshi, String.class);
			firmwareVersionAdapter = adapter(moshi, String.class);
			upgradeVersionAdapter = adapter(moshi, String.class).nullSafe();
			batteryLevelAdapter = adapter(moshi, Integer.class).nullSafe();
			batteryChargeStatusAdapter = adapter(moshi, Integer.class).nullSafe();
			mainPowerStatusAdapter = adapter(moshi, Integer.class).nullSafe();
			deviceCertTokenAdapter = adapter(moshi, String.class).nullSafe();
			timeOffsetAdapter = adapter(moshi, Double.TYPE);
			hardwareTypeAdapter = adapter(moshi, Integer.TYPE);
			statsAdapter = adapter(moshi, KeyStatusRecord.class);
			// Types.newParameterizedType builds the List<Feature> type, so Moshi returns a list
			// adapter that converts each element with its adapter for Feature.
			featuresAdapter = adapter(moshi, Types.newParameterizedType(List.class, Feature.class));
			permissionsAdapter = adapter(moshi, Types.newParameterizedType(List.class, PermissionJson.class));
		}

		/**
		 * Returns the raw JsonAdapter type so its result can be assigned to each typed field
		 * without a cast.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		@Override
		public Object fromJson(JsonReader reader) throws IOException {
			return readDevice(reader);
		}

		@Override
		public void toJson(JsonWriter writer, Object value) throws IOException {
			writeDevice(writer, (Device) value);
		}

		/**
		 * Requires a non-null value. Keys are written in a fixed order, and the always-written
		 * group (id through status, upgradeStatus, firmwareVersion, timeOffset, hardwareType,
		 * stats, features, permissions) goes to its adapter even when a getter returns null.
		 */
		public void writeDevice(JsonWriter writer, Device value) throws IOException {
			writer.beginObject();
			writer.name("id");
			idAdapter.toJson(writer, value.getId());
			writer.name("name");
			nameAdapter.toJson(writer, value.getName());
			writer.name("brand");
			brandAdapter.toJson(writer, value.getBrand());
			writer.name("description");
			descriptionAdapter.toJson(writer, value.getDescription());
			writer.name("status");
			statusAdapter.toJson(writer, value.getStatus());
			// Optional properties such as boltState are checked first, so a null value leaves the
			// key out of the output altogether.
			String boltStateRef;
			boltStateRef = value.getBoltState();
			if (boltStateRef != null) {
				writer.name("boltState");
				boltStateAdapter.toJson(writer, boltStateRef);
			}
			String boltStateTimeRef;
			boltStateTimeRef = value.getBoltStateTime();
			if (boltStateTimeRef != null) {
				writer.name("boltStateTime");
				boltStateTimeAdapter.toJson(writer, boltStateTimeRef);
			}
			writer.name("upgradeStatus");
			upgradeStatusAdapter.toJson(writer, value.getUpgradeStatus());
			writer.name("firmwareVersion");
			firmwareVersionAdapter.toJson(writer, value.getFirmwareVersion());
			String upgradeVersionRef;
			upgradeVersionRef = value.getUpgradeVersion();
			if (upgradeVersionRef != null) {
				writer.name("upgradeVersion");
				upgradeVersionAdapter.toJson(writer, upgradeVersionRef);
			}
			Integer batteryLevelRef;
			batteryLevelRef = value.getBatteryLevel();
			if (batteryLevelRef != null) {
				writer.name("batteryLevel");
				batteryLevelAdapter.toJson(writer, batteryLevelRef);
			}
			Integer batteryChargeStatusRef;
			batteryChargeStatusRef = value.getBatteryChargeStatus();
			if (batteryChargeStatusRef != null) {
				writer.name("batteryChargeStatus");
				batteryChargeStatusAdapter.toJson(writer, batteryChargeStatusRef);
			}
			Integer mainPowerStatusRef;
			mainPowerStatusRef = value.getMainPowerStatus();
			if (mainPowerStatusRef != null) {
				writer.name("mainPowerStatus");
				mainPowerStatusAdapter.toJson(writer, mainPowerStatusRef);
			}
			String deviceCertTokenRef;
			deviceCertTokenRef = value.getDeviceCertToken();
			if (deviceCertTokenRef != null) {
				writer.name("deviceCertToken");
				deviceCertTokenAdapter.toJson(writer, deviceCertTokenRef);
			}
			// timeOffset and hardwareType are always written, so a device read without these keys
			// is written back with 0 for each.
			writer.name("timeOffset");
			timeOffsetAdapter.toJson(writer, value.getTimeOffset());
			writer.name("hardwareType");
			hardwareTypeAdapter.toJson(writer, value.getHardwareType());
			writer.name("stats");
			statsAdapter.toJson(writer, value.getStats());
			writer.name("features");
			featuresAdapter.toJson(writer, value.getFeatures());
			writer.name("permissions");
			permissionsAdapter.toJson(writer, value.getPermissions());
			writer.endObject();
		}

		public Device readDevice(JsonReader reader) throws IOException {
			reader.beginObject();
			String id = null;
			String name = null;
			String brand = null;
			String description = null;
			String status = null;
			String boltState = null;
			String boltStateTime = null;
			String upgradeStatus = null;
			String firmwareVersion = null;
			String upgradeVersion = null;
			Integer batteryLevel = null;
			Integer batteryChargeStatus = null;
			Integer mainPowerStatus = null;
			String deviceCertToken = null;
			// Primitive locals start at 0, so a missing timeOffset or hardwareType key yields 0,
			// which can't be told apart from an explicit 0 in the input.
			double timeOffset = 0;
			int hardwareType = 0;
			KeyStatusRecord stats = null;
			List<Feature> features = null;
			List<PermissionJson> permissions = null;
			while (reader.hasNext()) {
				// Example: {"hardwareType":3,"battery":9} selects 15 and stores 3, then gets -1
				// for battery and skips it; every other property keeps its starting value.
				switch (reader.selectName(options)) {
				case 0:
					id = idAdapter.fromJson(reader);
					break;
				case 1:
					name = nameAdapter.fromJson(reader);
					break;
				case 2:
					brand = brandAdapter.fromJson(reader);
					break;
				case 3:
					description = descriptionAdapter.fromJson(reader);
					break;
				case 4:
					status = statusAdapter.fromJson(reader);
					break;
				case 5:
					boltState = boltStateAdapter.fromJson(reader);
					break;
				case 6:
					boltStateTime = boltStateTimeAdapter.fromJson(reader);
					break;
				case 7:
					upgradeStatus = upgradeStatusAdapter.fromJson(reader);
					break;
				case 8:
					firmwareVersion = firmwareVersionAdapter.fromJson(reader);
					break;
				case 9:
					upgradeVersion = upgradeVersionAdapter.fromJson(reader);
					break;
				case 10:
					batteryLevel = batteryLevelAdapter.fromJson(reader);
					break;
				case 11:
					batteryChargeStatus = batteryChargeStatusAdapter.fromJson(reader);
					break;
				case 12:
					mainPowerStatus = mainPowerStatusAdapter.fromJson(reader);
					break;
				case 13:
					deviceCertToken = deviceCertTokenAdapter.fromJson(reader);
					break;
				case 14:
					// The adapter's Double result is unboxed into the double local; the primitive
					// adapter rejects a JSON null rather than returning one, so this unboxing
					// never sees null from the input.
					timeOffset = timeOffsetAdapter.fromJson(reader);
					break;
				case 15:
					hardwareType = hardwareTypeAdapter.fromJson(reader);
					break;
				case 16:
					stats = statsAdapter.fromJson(reader);
					break;
				case 17:
					features = featuresAdapter.fromJson(reader);
					break;
				case 18:
					permissions = permissionsAdapter.fromJson(reader);
					break;
				// selectName does not consume a name it can't match, which is why nextName has to
				// run before skipValue moves past the value.
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// The constructor receives null for every object property whose key was absent,
			// including always-written ones such as id and features.
			return new DeviceImpl(id, name, brand, description, status, boltState, boltStateTime, upgradeStatus, firmwareVersion, upgradeVersion, batteryLevel, batteryChargeStatus, mainPowerStatus, deviceCertToken, timeOffset, hardwareType, stats, features, permissions);
		}
	}
}
