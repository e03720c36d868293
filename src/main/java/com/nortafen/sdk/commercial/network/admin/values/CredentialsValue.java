/*
 * Reads and writes a Credentials as a JSON object holding username, password and certificate
 * strings, returning the concrete CredentialsValue from reads. One String adapter per field is
 * taken from Moshi when the adapter is built. Writing emits the three keys in a fixed order, while
 * reading accepts them in any order, skips unrecognised keys and leaves missing ones null.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class CredentialsValue extends $AutoValue_Credentials {
    CredentialsValue(String username, String password, String certificate) {
        super(username, password, certificate);
    }

    public static final class CredentialsJsonAdapter extends JsonAdapter<Credentials> {
        private final JsonAdapter<String> usernameAdapter;
        private final JsonAdapter<String> passwordAdapter;
        private final JsonAdapter<String> certificateAdapter;
        public CredentialsJsonAdapter(Moshi moshi) {
            usernameAdapter = moshi.adapter(String.class);
            passwordAdapter = moshi.adapter(String.class);
            certificateAdapter = moshi.adapter(String.class);
        }

        /**
         * Position in this array is the case label in fromJson: username is 0, password 1,
         * certificate 2.
         */
        private static final String[] NAMES = new String[] {
                "username",
                "password",
                "certificate"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        /**
         * No null check guards these keys, so all three names are always emitted and the field
         * adapter decides how a null value is written.
         */
        @Override
        public void toJson(JsonWriter jsonWriter, Credentials value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("username");
            usernameAdapter.toJson(jsonWriter, value.getUsername());
            jsonWriter.name("password");
            passwordAdapter.toJson(jsonWriter, value.getPassword());
            jsonWriter.name("certificate");
            certificateAdapter.toJson(jsonWriter, value.getCertificate());
            jsonWriter.endObject();
        }
        @Override
        public Credentials fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            String usernameInsertVal = null;
            String passwordInsertVal = null;
            String certificateInsertVal = null;
            // Loops until the object's closing brace; for input {"password":"p","username":"u"},
            // case 1 then case 0 fire and certificate stays null.
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        usernameInsertVal = usernameAdapter.fromJson(jr);
                        break;
                    case 1:
                        passwordInsertVal = passwordAdapter.fromJson(jr);
                        break;
                    case 2:
                        certificateInsertVal = certificateAdapter.fromJson(jr);
                        break;
                    // An unmatched key is still pending after selectName, so it is read with
                    // nextName before its value is skipped.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            return new CredentialsValue(
                usernameInsertVal,
                passwordInsertVal,
                certificateInsertVal
            );
        }
    }
}
