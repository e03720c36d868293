/*
 * Concrete server-certificate value and the adapter that maps it to a JSON object with a single
 * serverPublicCertificate key. Reading ignores every other key. An object lacking that key
 * therefore yields a value whose certificate is null rather than an error.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class ServerCertificateValue extends ServerInfoJson {

    /**
     * Passes the certificate string, possibly null, straight to ServerInfoJson.
     */
    ServerCertificateValue(String serverPublicCertificate) {
        super(serverPublicCertificate);
    }

    public static final class ServerCertificateValueJsonAdapter extends JsonAdapter<ServerCertificate> {
        /**
         * Only one entry, so selectName returns 0 for it and -1 for anything else.
         */
        private static final String[] NAMES = {"serverPublicCertificate"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> serverPublicCertificateAdapter;

        public ServerCertificateValueJsonAdapter(Moshi moshi) {
            serverPublicCertificateAdapter = adapter(moshi, String.class);
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        /**
         * Requires a non-null value; the factory's nullSafe wrapper writes JSON null itself
         * instead of calling this when given null.
         */
        @Override
        public void toJson(JsonWriter writer, ServerCertificate value) throws IOException {
            writer.beginObject();
            writer.name("serverPublicCertificate");
            serverPublicCertificateAdapter.toJson(writer, value.getServerPublicCertificate());
            writer.endObject();
        }

        /**
         * If the key appears twice the later value wins, and an empty object {} gives a null
         * certificate.
         */
        @Override
        public ServerCertificate fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String serverPublicCertificate = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    // nextName consumes the name that selectName left in place, then skipValue
                    // discards its value, nested objects included.
                    case -1:
                        {
                            // Unknown name, skip it
                            reader.nextName();
                            reader.skipValue();
                            continue;
                        }
                    case 0:
                        serverPublicCertificate = serverPublicCertificateAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            return new ServerCertificateValue(serverPublicCertificate);
        }
    }
}
