package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Value type whose JSON keys are exactly its property names: username, password, certificate.
 */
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
         * Each index in this array is the matching case number in fromJson. Keep both in step when
         * adding a key.
         */
        private static final String[] NAMES = new String[] {
                "username",
                "password",
                "certificate"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, Credentials value) throws IOException {
            // All three keys are always written, with no null check on any getter.
            jsonWriter.c();
            jsonWriter.a("username");
            usernameAdapter.toJson(jsonWriter, value.getUsername());
            jsonWriter.a("password");
            passwordAdapter.toJson(jsonWriter, value.getPassword());
            jsonWriter.a("certificate");
            certificateAdapter.toJson(jsonWriter, value.getCertificate());
            jsonWriter.d();
        }
        @Override
        public Credentials fromJson(JsonReader jr) throws IOException {
            jr.e();
            String usernameInsertVal = null;
            String passwordInsertVal = null;
            String certificateInsertVal = null;
            // A key absent from input leaves its field null. The constructor receives whatever was
            // collected, with no completeness check.
            while (jr.g()) {
                switch (jr.a(OPTIONS)) {
                    case 0:
                        usernameInsertVal = usernameAdapter.fromJson(jr);
                        break;
                    case 1:
                        passwordInsertVal = passwordAdapter.fromJson(jr);
                        break;
                    case 2:
                        certificateInsertVal = certificateAdapter.fromJson(jr);
                        break;
                    default:
                        // unknown name: skip it and its value
                        jr.i();
                        jr.q();
                        break;
                }
            }
            jr.f();
            return new CredentialsValue(
                usernameInsertVal,
                passwordInsertVal,
                certificateInsertVal
            );
        }
    }
}
