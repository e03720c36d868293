/*
 * Reads and writes the authentication JSON object with a hand-written Moshi adapter that builds
 * AuthenticationJsonImpl instances. The adapter looks up a String adapter for each of the four
 * properties once, in its constructor. fromJson gathers the properties in whatever order they
 * arrive and passes them to AuthenticationJson, whose constructor throws if any is missing. toJson
 * writes the four names in a fixed order from the getters of any AuthResponseAdapterSource.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AuthenticationJsonImpl extends AuthenticationJson {

    AuthenticationJsonImpl(String deviceCertificate, String sharedSecret, String userId, String id) {
        super(deviceCertificate, sharedSecret, userId, id);
    }

    public static final class AuthenticationJsonAdapter extends JsonAdapter<AuthResponseAdapterSource> {
        /**
         * Order matters here: selectName returns the index into this array, and the cases 0 to 3
         * in fromJson follow that order.
         */
        private static final String[] NAMES = new String[]{"deviceCertificate", "sharedSecret", "userId", "id"};
        private static final JsonReader.Options options = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> deviceCertificateAdapter;
        private final JsonAdapter<String> sharedSecretAdapter;
        private final JsonAdapter<String> userIdAdapter;
        private final JsonAdapter<String> idAdapter;

        public AuthenticationJsonAdapter(Moshi moshi) {
            this.deviceCertificateAdapter = this.moshiAdapter(moshi, String.class);
            this.sharedSecretAdapter = this.moshiAdapter(moshi, String.class);
            this.userIdAdapter = this.moshiAdapter(moshi, String.class);
            this.idAdapter = this.moshiAdapter(moshi, String.class);
        }

        /**
         * The raw return type lets the result be stored in the JsonAdapter<String> fields without
         * a cast.
         */
        private JsonAdapter moshiAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public void toJson(JsonWriter writer, AuthResponseAdapterSource value) throws IOException {
            writer.beginObject();
            writer.name("deviceCertificate");
            this.deviceCertificateAdapter.toJson(writer, value.getDeviceCertificate());
            writer.name("sharedSecret");
            this.sharedSecretAdapter.toJson(writer, value.getSharedSecret());
            writer.name("userId");
            this.userIdAdapter.toJson(writer, value.getUserId());
            writer.name("id");
            this.idAdapter.toJson(writer, value.getId());
            writer.endObject();
        }

        @Override
        public AuthResponseAdapterSource fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            // Each local stays null until its name is read. A missing property reaches the
            // constructor as null and fails there with a message such as "Null sharedSecret". A
            // repeated name keeps its last value.
            String deviceCertificate = null;
            String sharedSecret = null;
            String userId = null;
            String id = null;

            while (reader.hasNext()) {
                switch(reader.selectName(options)) {
                    // For a name outside NAMES, selectName returns -1 without consuming that name.
                    // This is why the name has to be read before its value can be skipped.
                    case -1:
                        // Unknown property: skip its name and value.
                        reader.nextName();
                        reader.skipValue();
                        continue;
                    case 0:
                        deviceCertificate = this.deviceCertificateAdapter.fromJson(reader);
                        continue;
                    case 1:
                        sharedSecret = this.sharedSecretAdapter.fromJson(reader);
                        continue;
                    case 2:
                        userId = this.userIdAdapter.fromJson(reader);
                        continue;
                    case 3:
                        id = this.idAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }

            reader.endObject();
            return new AuthenticationJsonImpl(deviceCertificate, sharedSecret, userId, id);
        }
    }
}
