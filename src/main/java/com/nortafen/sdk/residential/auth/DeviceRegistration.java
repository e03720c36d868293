/*
 * Holds a device registration (username, password, device name, certificate and a nested person
 * name) and converts it to and from a JSON object through a Moshi adapter. The adapter looks up
 * one sub-adapter per field when it is built and writes the five keys in a fixed order. On reading
 * it collects whichever known keys appear, in any order, and then builds a DeviceRegistration from
 * them.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class DeviceRegistration extends RegisterRequestJson {

    /**
     * Passes every argument unchanged to RegisterRequestJson, so any key absent from the JSON
     * arrives here as null.
     */
    DeviceRegistration(String username, String password, String deviceName, String certificate, PersonName profile) {
        super(username, password, deviceName, certificate, profile);
    }

    /**
     * Serializes any DeviceRegistrationView but always deserializes into the concrete
     * DeviceRegistration, which must therefore stay a DeviceRegistrationView subtype for fromJson
     * to compile.
     */
    public static final class DeviceRegistrationJsonAdapter extends JsonAdapter<DeviceRegistrationView> {
        /**
         * Position i in NAMES is case label i in fromJson, so reordering or inserting names
         * requires renumbering the switch to match.
         */
        private static final String[] NAMES = {"username", "password", "deviceName", "certificate", "profile"};
        /**
         * Prebuilt options let selectName match a key against every name in one step and return
         * its index, or -1 when the key is not listed.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> usernameAdapter;
        private final JsonAdapter<String> passwordAdapter;
        private final JsonAdapter<String> deviceNameAdapter;
        private final JsonAdapter<String> certificateAdapter;
        private final JsonAdapter<PersonName> profileAdapter;

        /**
         * Resolves each sub-adapter once here rather than on every call; when
         * ResidentialAdapterFactory supplies PersonName, the profile adapter is a nullSafe
         * PersonNameValueJsonAdapter.
         */
        public DeviceRegistrationJsonAdapter(Moshi moshi) {
            usernameAdapter = adapter(moshi, String.class);
            passwordAdapter = adapter(moshi, String.class);
            deviceNameAdapter = adapter(moshi, String.class);
            certificateAdapter = adapter(moshi, String.class);
            profileAdapter = adapter(moshi, PersonName.class);
        }

        /**
         * Returns a raw JsonAdapter so one helper can fill fields of any element type without a
         * cast.
         */
        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        /**
         * Calls each getter on value directly, so value must not be null; keys come out in NAMES
         * order.
         */
        @Override
        public void toJson(JsonWriter writer, DeviceRegistrationView value) throws IOException {
            writer.beginObject();
            writer.name("username");
            usernameAdapter.toJson(writer, value.getUsername());
            writer.name("password");
            passwordAdapter.toJson(writer, value.getPassword());
            writer.name("deviceName");
            deviceNameAdapter.toJson(writer, value.getDeviceName());
            writer.name("certificate");
            certificateAdapter.toJson(writer, value.getCertificate());
            writer.name("profile");
            profileAdapter.toJson(writer, value.getProfile());
            writer.endObject();
        }

        /**
         * A missing key leaves its field null, and a repeated key keeps its last value.
         * beginObject and endObject make the read fail when the next value is not a JSON object.
         */
        @Override
        public DeviceRegistrationView fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String username = null;
            String password = null;
            String deviceName = null;
            String certificate = null;
            PersonName profile = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    // selectName leaves an unmatched name unconsumed, so it must be read with
                    // nextName before its value can be skipped.
                    case -1:
                        {
                            // Unknown name, skip it
                            reader.nextName();
                            reader.skipValue();
                            continue;
                        }
                    case 0:
                        username = usernameAdapter.fromJson(reader);
                        continue;
                    case 1:
                        password = passwordAdapter.fromJson(reader);
                        continue;
                    case 2:
                        deviceName = deviceNameAdapter.fromJson(reader);
                        continue;
                    case 3:
                        certificate = certificateAdapter.fromJson(reader);
                        continue;
                    case 4:
                        profile = profileAdapter.fromJson(reader);
                        continue;
                    // Not reached with these options, since selectName returns only -1 or an index
                    // into NAMES.
                    default:
                        continue;
                }
            }
            reader.endObject();
            return new DeviceRegistration(username, password, deviceName, certificate, profile);
        }
    }
}
