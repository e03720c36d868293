/*
 * Converts permission records between JSON objects and PermissionJsonImpl values with Moshi.
 * PermissionJsonAdapter holds one delegate per property, with every one except id wrapped in
 * nullSafe, including two KeyLimitRecord delegates for grantor and grantee. Writing always emits
 * id and adds each other key only when its value is non-null. Reading collects the known keys in
 * any order, skips the rest and builds the value from what was found. Two properties travel under
 * JSON names that differ from their Java names, as the key table shows.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

final class PermissionJsonImpl extends $AutoValue_PermissionJson {
	PermissionJsonImpl(String id, String certificate, String message, String name, KeyLimitRecord grantor, KeyLimitRecord grantee, String type, String status, String start, String end, String secretBetweenDeviceAndHardwareEncryptedForMobileDevice, String secretBetweenDeviceAndHardwareEncryptedForHardware, String expiry, String validFrom, String validTo, String created) {
		super(id, certificate, message, name, grantor, grantee, type, status, start, end, secretBetweenDeviceAndHardwareEncryptedForMobileDevice, secretBetweenDeviceAndHardwareEncryptedForHardware, expiry, validFrom, validTo, created);
	}

	public static final class PermissionJsonAdapter extends JsonAdapter {

		/**
		 * Positions are the indexes returned by selectName; index 10, deviceDbuToken, fills
		 * secretBetweenDeviceAndHardwareEncryptedForMobileDevice, and index 11,
		 * deviceVerificationToken, fills secretBetweenDeviceAndHardwareEncryptedForHardware.
		 */
		private static final String[] fieldNames = new String[] { "id", "certificate", "message", "name", "grantor", "grantee", "type", "status", "start", "end", "deviceDbuToken", "deviceVerificationToken", "expiry", "validFrom", "validTo", "created" };
		/**
		 * Built once for the class and shared by every adapter instance.
		 */
		private static final Options options = Options.of(fieldNames);

		private final JsonAdapter<String> idAdapter;
		private final JsonAdapter<String> certificateAdapter;
		private final JsonAdapter<String> messageAdapter;
		private final JsonAdapter<String> nameAdapter;
		private final JsonAdapter<KeyLimitRecord> grantorAdapter;
		private final JsonAdapter<KeyLimitRecord> granteeAdapter;
		private final JsonAdapter<String> typeAdapter;
		private final JsonAdapter<String> statusAdapter;
		private final JsonAdapter<String> startAdapter;
		private final JsonAdapter<String> endAdapter;
		private final JsonAdapter<String> deviceDbuTokenAdapter;
		private final JsonAdapter<String> deviceVerificationTokenAdapter;
		private final JsonAdapter<String> expiryAdapter;
		private final JsonAdapter<String> validFromAdapter;
		private final JsonAdapter<String> validToAdapter;
		private final JsonAdapter<String> createdAdapter;

		/**
		 * id is the one delegate without nullSafe, matching writePermissionJson, which writes id
		 * without a null check.
		 */
		public PermissionJsonAdapter(Moshi moshi) {
			idAdapter = adapter(moshi, String.class);
			certificateAdapter = adapter(moshi, String.class).nullSafe();
			messageAdapter = adapter(moshi, String.class).nullSafe();
			nameAdapter = adapter(moshi, String.class).nullSafe();
			// Because grantor and grantee are wrapped with nullSafe, a JSON null for either yields
			// a null record without the underlying KeyLimitRecord adapter ever seeing it.
			grantorAdapter = adapter(moshi, KeyLimitRecord.class).nullSafe();
			granteeAdapter = adapter(moshi, KeyLimitRecord.class).nullSafe();
			typeAdapter = adapter(moshi, String.class).nullSafe();
			statusAdapter = adapter(moshi, String.class).nullSafe();
			startAdapter = adapter(moshi, String.class).nullSafe();
			endAdapter = adapter(moshi, String.class).nullSafe();
			deviceDbuTokenAdapter = adapter(moshi, String.class).nullSafe();
			deviceVerificationTokenAdapter = adapter(moshi, String.class).nullSafe();
			expiryAdapter = adapter(moshi, String.class).nullSafe();
			validFromAdapter = adapter(moshi, String.class).nullSafe();
			validToAdapter = adapter(moshi, String.class).nullSafe();
			createdAdapter = adapter(moshi, String.class).nullSafe();
		}

		/**
		 * The helper returns a raw JsonAdapter, which lets the constructor assign it to fields of
		 * differing generic types without casts.
		 */
		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		@Override
		public Object fromJson(JsonReader reader) throws IOException {
			return readPermissionJson(reader);
		}

		@Override
		public void toJson(JsonWriter writer, Object value) throws IOException {
			writePermissionJson(writer, (PermissionJson) value);
		}

		/**
		 * Requires a non-null value. One String variable is reused for each string getter in turn,
		 * while the two KeyLimitRecord properties use their own variables.
		 */
		public void writePermissionJson(JsonWriter writer, PermissionJson value) throws IOException {
			writer.beginObject();
			writer.name("id");
			idAdapter.toJson(writer, value.getId());
			String ref;
			ref = value.getCertificate();
			if (ref != null) {
				writer.name("certificate");
				certificateAdapter.toJson(writer, ref);
			}
			ref = value.getMessage();
			if (ref != null) {
				writer.name("message");
				messageAdapter.toJson(writer, ref);
			}
			ref = value.getName();
			if (ref != null) {
				writer.name("name");
				nameAdapter.toJson(writer, ref);
			}
			KeyLimitRecord grantorRef;
			grantorRef = value.getGrantor();
			if (grantorRef != null) {
				writer.name("grantor");
				grantorAdapter.toJson(writer, grantorRef);
			}
			KeyLimitRecord granteeRef;
			granteeRef = value.getGrantee();
			if (granteeRef != null) {
				writer.name("grantee");
				granteeAdapter.toJson(writer, granteeRef);
			}
			ref = value.getType();
			if (ref != null) {
				writer.name("type");
				typeAdapter.toJson(writer, ref);
			}
			ref = value.getStatus();
			if (ref != null) {
				writer.name("status");
				statusAdapter.toJson(writer, ref);
			}
			ref = value.getStart();
			if (ref != null) {
				writer.name("start");
				startAdapter.toJson(writer, ref);
			}
			ref = value.getEnd();
			if (ref != null) {
				writer.name("end");
				endAdapter.toJson(writer, ref);
			}
			// This property is written under deviceDbuToken, the same key that fieldNames maps
			// back to it at index 10, so the two places must be changed together.
			ref = value.secretBetweenDeviceAndHardwareEncryptedForMobileDevice();
			if (ref != null) {
				writer.name("deviceDbuToken");
				deviceDbuTokenAdapter.toJson(writer, ref);
			}
			// Likewise written as deviceVerificationToken and read back through index 11.
			ref = value.secretBetweenDeviceAndHardwareEncryptedForHardware();
			if (ref != null) {
				writer.name("deviceVerificationToken");
				deviceVerificationTokenAdapter.toJson(writer, ref);
			}
			ref = value.getExpiry();
			if (ref != null) {
				writer.name("expiry");
				expiryAdapter.toJson(writer, ref);
			}
			ref = value.getValidFrom();
			if (ref != null) {
				writer.name("validFrom");
				validFromAdapter.toJson(writer, ref);
			}
			ref = value.getValidTo();
			if (ref != null) {
				writer.name("validTo");
				validToAdapter.toJson(writer, ref);
			}
			ref = value.getCreated();
			if (ref != null) {
				writer.name("created");
				createdAdapter.toJson(writer, ref);
			}
			// Every key except id is optional on output, so a value whose properties are all null
			// except id "p1" writes as {"id":"p1"}.
			writer.endObject();
		}

		public PermissionJson readPermissionJson(JsonReader reader) throws IOException {
			reader.beginObject();
			// All locals start null, so any key missing from the input leaves that property null
			// in the result.
			String id = null;
			String certificate = null;
			String message = null;
			String name = null;
			KeyLimitRecord grantor = null;
			KeyLimitRecord grantee = null;
			String type = null;
			String status = null;
			String start = null;
			String end = null;
			String secretBetweenDeviceAndHardwareEncryptedForMobileDevice = null;
			String secretBetweenDeviceAndHardwareEncryptedForHardware = null;
			String expiry = null;
			String validFrom = null;
			String validTo = null;
			String created = null;
			while (reader.hasNext()) {
				// Example: {"deviceDbuToken":"t","grantee":null} selects 10 and stores t in
				// secretBetweenDeviceAndHardwareEncryptedForMobileDevice, then selects 5 and
				// stores a null grantee through the nullSafe wrapper.
				switch (reader.selectName(options)) {
				case 0:
					id = idAdapter.fromJson(reader);
					break;
				case 1:
					certificate = certificateAdapter.fromJson(reader);
					break;
				case 2:
					message = messageAdapter.fromJson(reader);
					break;
				case 3:
					name = nameAdapter.fromJson(reader);
					break;
				case 4:
					grantor = grantorAdapter.fromJson(reader);
					break;
				case 5:
					grantee = granteeAdapter.fromJson(reader);
					break;
				case 6:
					type = typeAdapter.fromJson(reader);
					break;
				case 7:
					status = statusAdapter.fromJson(reader);
					break;
				case 8:
					start = startAdapter.fromJson(reader);
					break;
				case 9:
					end = endAdapter.fromJson(reader);
					break;
				case 10:
					secretBetweenDeviceAndHardwareEncryptedForMobileDevice = deviceDbuTokenAdapter.fromJson(reader);
					break;
				case 11:
					secretBetweenDeviceAndHardwareEncryptedForHardware = deviceVerificationTokenAdapter.fromJson(reader);
					break;
				case 12:
					expiry = expiryAdapter.fromJson(reader);
					break;
				case 13:
					validFrom = validFromAdapter.fromJson(reader);
					break;
				case 14:
					validTo = validToAdapter.fromJson(reader);
					break;
				case 15:
					created = createdAdapter.fromJson(reader);
					break;
				// selectName leaves an unmatched name unread, so nextName must consume it before
				// skipValue can move past the value.
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// Duplicate keys leave only the last value seen, since each case simply overwrites its
			// local.
			return new PermissionJsonImpl(id, certificate, message, name, grantor, grantee, type, status, start, end, secretBetweenDeviceAndHardwareEncryptedForMobileDevice, secretBetweenDeviceAndHardwareEncryptedForHardware, expiry, validFrom, validTo, created);
		}
	}
}
