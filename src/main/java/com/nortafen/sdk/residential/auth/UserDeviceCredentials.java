/*
 * Pairs a login request value (username, password, device name and device certificate) with a
 * Moshi adapter that writes any LoginRequest as a four-key JSON object and reads one back into
 * this class. Sub-adapters are fetched once per adapter instance. Writing emits keys in NAMES
 * order, while reading accepts them in any order, skips unknown ones and leaves absent ones null.
 * The certificate travels under the key deviceCertificate, not the certificate key used by the
 * registration payload.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Login credentials value together with its Moshi adapter.
 */
final class UserDeviceCredentials extends LoginRequestJson {
    /**
     * Arguments go unchanged to LoginRequestJson, nulls included.
     */
    UserDeviceCredentials(String username, String password, String deviceName, String deviceCertificate) {
        super(username, password, deviceName, deviceCertificate);
    }

    public static final class UserDeviceCredentialsJsonAdapter extends JsonAdapter<LoginRequest> {
        /**
         * Positions 0 to 3 match the case labels in fromJson; changing this order without updating
         * the switch would store values in the wrong fields.
         */
        private static final String[] NAMES = {"username", "password", "deviceName", "deviceCertificate"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> usernameAdapter;
        private final JsonAdapter<String> passwordAdapter;
        private final JsonAdapter<String> deviceNameAdapter;
        private final JsonAdapter<String> deviceCertificateAdapter;

        public UserDeviceCredentialsJsonAdapter(Moshi moshi) {
            usernameAdapter = adapter(moshi, String.class);
            passwordAdapter = adapter(moshi, String.class);
            deviceNameAdapter = adapter(moshi, String.class);
            deviceCertificateAdapter = adapter(moshi, String.class);
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        /**
         * value must not be null because each getter is called on it directly.
         */
        @Override
        public void toJson(JsonWriter writer, LoginRequest value) throws IOException {
            writer.beginObject();
            writer.name("username");
            usernameAdapter.toJson(writer, value.getUsername());
            writer.name("password");
            passwordAdapter.toJson(writer, value.getPassword());
            writer.name("deviceName");
            deviceNameAdapter.toJson(writer, value.getDeviceName());
            writer.name("deviceCertificate");
            deviceCertificateAdapter.toJson(writer, value.getDeviceCertificate());
            writer.endObject();
        }

        /**
         * Whatever LoginRequest implementation was written, reading always produces a
         * UserDeviceCredentials.
         */
        @Override
        public LoginRequest fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String username = null;
            String password = null;
            String deviceName = null;
            String deviceCertificate = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    // -1 means the name is not in NAMES and is still unread, so it is consumed
                    // before its value is skipped.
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
                        deviceCertificate = deviceCertificateAdapter.fromJson(reader);
                        continue;
                    // Unreachable with four options, since selectName yields only -1 through 3.
                    default:
                        continue;
                }
            }
            reader.endObject();
            return new UserDeviceCredentials(username, password, deviceName, deviceCertificate);
        }
    }
}
