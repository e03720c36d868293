/*
 * Converts the lock information record to and from a JSON object with ten keys, creating
 * LockInfoJsonImpl instances when reading. The adapter gets one adapter per field from Moshi: nine
 * for strings, one for the primitive double offset, and a null-safe one for zipcode. readLockInfo
 * fills locals by key index and then calls the constructor, whose superclass rejects any of the
 * eight required strings when it is missing. The typed toJson writes the keys in NAMES order and
 * omits zipcode when it is null. The Object-typed overrides forward to the typed methods.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class LockInfoJsonImpl extends LockInfoJson {

    /**
     * Arguments are passed by position: digest becomes deviceCert, hash becomes hardwareCert,
     * challenge becomes sessionCert, offset becomes timeOffset and zipCode becomes zipcode.
     */
    LockInfoJsonImpl(String clientId, String name, String brand, String description, String digest, String hash, String challenge, String lockVersion, double offset, String zipCode) {
        super(clientId, name, brand, description, digest, hash, challenge, lockVersion, offset, zipCode);
    }

    public static final class LockInfoJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "clientId", "name", "brand", "description", "deviceCert", "hardwareCert", "sessionCert", "lockVersion", "timeOffset", "zipcode" };

        /**
         * selectName returns each key's index in NAMES, from 0 for clientId to 9 for zipcode,
         * which the switch in readLockInfo relies on.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> clientIdAdapter;
        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<String> brandAdapter;
        private final JsonAdapter<String> descriptionAdapter;
        private final JsonAdapter<String> deviceCertAdapter;
        private final JsonAdapter<String> hardwareCertAdapter;
        private final JsonAdapter<String> sessionCertAdapter;
        private final JsonAdapter<String> lockVersionAdapter;
        private final JsonAdapter<Double> timeOffsetAdapter;
        private final JsonAdapter<String> zipcodeAdapter;

        public LockInfoJsonAdapter(Moshi moshi) {
            clientIdAdapter = createAdapter(moshi, String.class);
            nameAdapter = createAdapter(moshi, String.class);
            brandAdapter = createAdapter(moshi, String.class);
            descriptionAdapter = createAdapter(moshi, String.class);
            deviceCertAdapter = createAdapter(moshi, String.class);
            hardwareCertAdapter = createAdapter(moshi, String.class);
            sessionCertAdapter = createAdapter(moshi, String.class);
            lockVersionAdapter = createAdapter(moshi, String.class);
            // Moshi's adapter for the primitive double type expects a JSON number and does not
            // accept JSON null, unlike the boxed Double adapter.
            timeOffsetAdapter = createAdapter(moshi, double.class);
            // Only zipcode is wrapped with nullSafe, so JSON null for it reads as null and it can
            // stay optional.
            zipcodeAdapter = createAdapter(moshi, String.class).nullSafe();
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readLockInfo(reader);
        }

        /**
         * Any HardwareTimeRecord can be written, not only a LockInfoJsonImpl, because every value
         * is taken through its getters.
         */
        public void toJson(JsonWriter writer, HardwareTimeRecord value) throws IOException {
            writer.beginObject();
            writer.name("clientId");
            clientIdAdapter.toJson(writer, value.getClientId());
            writer.name("name");
            nameAdapter.toJson(writer, value.getName());
            writer.name("brand");
            brandAdapter.toJson(writer, value.getBrand());
            writer.name("description");
            descriptionAdapter.toJson(writer, value.getDescription());
            writer.name("deviceCert");
            deviceCertAdapter.toJson(writer, value.getDeviceCert());
            writer.name("hardwareCert");
            hardwareCertAdapter.toJson(writer, value.getHardwareCert());
            writer.name("sessionCert");
            sessionCertAdapter.toJson(writer, value.getSessionCert());
            writer.name("lockVersion");
            lockVersionAdapter.toJson(writer, value.getLockVersion());
            writer.name("timeOffset");
            // getTimeOffset's primitive result is boxed to Double for the adapter, so this key is
            // always written with a number.
            timeOffsetAdapter.toJson(writer, value.getTimeOffset());
            // The zipcode key is left out when it is null, so such a record is written with nine
            // keys instead of ten.
            String zipcode = value.getZipcode();
            if (zipcode != null) {
                writer.name("zipcode");
                zipcodeAdapter.toJson(writer, zipcode);
            }
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException if the value is not a HardwareTimeRecord.
            toJson(writer, (HardwareTimeRecord) value);
        }

        public HardwareTimeRecord readLockInfo(JsonReader reader) throws IOException {
            String clientId = null;
            String name = null;
            String brand = null;
            String description = null;
            String deviceCert = null;
            String hardwareCert = null;
            String sessionCert = null;
            String lockVersion = null;
            // timeOffset starts at 0, so a body without "timeOffset" yields 0.0, the same as an
            // explicit 0.
            double timeOffset = 0;
            String zipcode = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // The case numbers follow NAMES order, and a repeated key overwrites the earlier
                // value.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        clientId = clientIdAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        name = nameAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        brand = brandAdapter.fromJson(reader);
                        break;
                    }
                    case 3: {
                        description = descriptionAdapter.fromJson(reader);
                        break;
                    }
                    case 4: {
                        deviceCert = deviceCertAdapter.fromJson(reader);
                        break;
                    }
                    case 5: {
                        hardwareCert = hardwareCertAdapter.fromJson(reader);
                        break;
                    }
                    case 6: {
                        sessionCert = sessionCertAdapter.fromJson(reader);
                        break;
                    }
                    case 7: {
                        lockVersion = lockVersionAdapter.fromJson(reader);
                        break;
                    }
                    case 8: {
                        // The Double returned by the adapter is unboxed into the primitive local.
                        timeOffset = timeOffsetAdapter.fromJson(reader);
                        break;
                    }
                    case 9: {
                        zipcode = zipcodeAdapter.fromJson(reader);
                        break;
                    }
                    // selectName leaves an unmatched name unread, so nextName consumes it and
                    // skipValue drops its value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // If any required string key is missing, the superclass constructor throws
            // NullPointerException. For example, a body without "sessionCert" fails with "Null
            // sessionCert", while a missing zipcode is accepted.
            return new LockInfoJsonImpl(
                    clientId,
                    name,
                    brand,
                    description,
                    deviceCert,
                    hardwareCert,
                    sessionCert,
                    lockVersion,
                    timeOffset,
                    zipcode);
        }
    }
}
