/*
 * Reads and writes the JSON form of FirmwareInfo, an object with "name", "sessionCertificate" and
 * "firmwareVersion" strings, and builds FirmwareInfoImpl instances on read. The adapter gets three
 * String adapters from Moshi in its constructor. readFirmwareInfo gathers the values into locals
 * and then constructs the result. The typed toJson writes the same three keys in a fixed order,
 * and the Object-typed overrides forward to the typed methods.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The class extends GatewayInfoJson, while the adapter's read method returns it as a FirmwareInfo.
 */
final class FirmwareInfoImpl extends GatewayInfoJson {

    FirmwareInfoImpl(String name, String sessionCertificate, String firmwareVersion) {
        super(name, sessionCertificate, firmwareVersion);
    }

    public static final class FirmwareInfoJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "name", "sessionCertificate", "firmwareVersion" };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<String> sessionCertificateAdapter;
        private final JsonAdapter<String> firmwareVersionAdapter;

        /**
         * Each field has its own adapter even though all three are String adapters, so the
         * field-to-adapter pairing matches the other models in this package.
         */
        public FirmwareInfoJsonAdapter(Moshi moshi) {
            nameAdapter = createAdapter(moshi, String.class);
            sessionCertificateAdapter = createAdapter(moshi, String.class);
            firmwareVersionAdapter = createAdapter(moshi, String.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readFirmwareInfo(reader);
        }

        /**
         * Keys are written in NAMES order, and none of them is skipped when its getter returns
         * null.
         */
        public void toJson(JsonWriter writer, FirmwareInfo value) throws IOException {
            writer.beginObject();
            writer.name("name");
            nameAdapter.toJson(writer, value.getName());
            writer.name("sessionCertificate");
            sessionCertificateAdapter.toJson(writer, value.getSessionCertificate());
            writer.name("firmwareVersion");
            firmwareVersionAdapter.toJson(writer, value.getFirmwareVersion());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException if the value is not a FirmwareInfo.
            toJson(writer, (FirmwareInfo) value);
        }

        public FirmwareInfo readFirmwareInfo(JsonReader reader) throws IOException {
            String name = null;
            String sessionCertificate = null;
            String firmwareVersion = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // Case 0 is name, case 1 is sessionCertificate and case 2 is firmwareVersion,
                // matching their positions in NAMES.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        name = nameAdapter.fromJson(reader);
                        break;
                    }
                    case 1: {
                        sessionCertificate = sessionCertificateAdapter.fromJson(reader);
                        break;
                    }
                    case 2: {
                        firmwareVersion = firmwareVersionAdapter.fromJson(reader);
                        break;
                    }
                    // An unrecognised name is still pending after selectName, so nextName consumes
                    // it before skipValue drops the value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // Absent keys give null arguments. For example, {"name":"a"} gives name "a" and null
            // for the other two fields.
            return new FirmwareInfoImpl(name, sessionCertificate, firmwareVersion);
        }
    }

}
