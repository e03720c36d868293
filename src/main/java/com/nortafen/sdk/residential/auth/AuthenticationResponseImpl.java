/*
 * Parses and writes the top-level authentication response, whose three properties are nested
 * objects. AuthenticationResponseAdapter asks the given Moshi for adapters for
 * AuthResponseAdapterSource, PersonName and Account once, at construction, and hands each property
 * to the matching one. The same Moshi instance therefore has to supply all three. fromJson
 * collects the parts in any order and builds an AuthenticationResponseImpl, whose superclass
 * rejects any part left null.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AuthenticationResponseImpl extends AuthenticationResponseJson {

    AuthenticationResponseImpl(AuthResponseAdapterSource authentication,  PersonName profile,
            AuthenticationResponse.Account account) {
        super(authentication, profile, account);
    }

    public static final class AuthenticationResponseAdapter extends JsonAdapter<AuthenticationResponse> {
        /**
         * Array positions 0, 1 and 2 are the case numbers in the switch in fromJson.
         */
        private static final String[] NAMES = new String[]{"authentication", "profile", "account"};
        private static final JsonReader.Options options = JsonReader.Options.of(NAMES);
        private final JsonAdapter<AuthResponseAdapterSource> authenticationAdapter;
        private final JsonAdapter<PersonName> profileAdapter;
        private final JsonAdapter<AuthenticationResponse.Account> accountAdapter;

        public AuthenticationResponseAdapter(Moshi moshi) {
            // Adapters are looked up here rather than on each call, so every toJson and fromJson
            // on this instance reuses them.
            this.authenticationAdapter = this.moshiAdapter(moshi, AuthResponseAdapterSource.class);
            this.profileAdapter = this.moshiAdapter(moshi, PersonName.class);
            this.accountAdapter = this.moshiAdapter(moshi, AuthenticationResponse.Account.class);
        }

        private JsonAdapter moshiAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public void toJson(JsonWriter writer, AuthenticationResponse value) throws IOException {
            writer.beginObject();
            writer.name("authentication");
            // Each nested value is written by its part adapter, which writes its own object inside
            // this one.
            this.authenticationAdapter.toJson(writer, value.getAuthentication());
            writer.name("profile");
            this.profileAdapter.toJson(writer, value.getProfile());
            writer.name("account");
            this.accountAdapter.toJson(writer, value.getAccount());
            writer.endObject();
        }

        @Override
        public AuthenticationResponse fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            AuthResponseAdapterSource authentication = null;
            PersonName PersonName = null;
            // A missing property leaves its local null, and the constructor then throws
            // NullPointerException, for example "Null account" when no account object was sent. A
            // repeated property keeps its last value.
            AuthenticationResponse.Account account = null;

            while (reader.hasNext()) {
                switch(reader.selectName(options)) {
                    case -1:
                        // Unknown property: skip its name and value.
                        reader.nextName();
                        reader.skipValue();
                        continue;
                    case 0:
                        authentication = this.authenticationAdapter.fromJson(reader);
                        continue;
                    case 1:
                        PersonName = this.profileAdapter.fromJson(reader);
                        continue;
                    case 2:
                        account = this.accountAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }

            reader.endObject();
            return new AuthenticationResponseImpl(authentication, PersonName, account);
        }
    }
}
