/*
 * Concrete person-name value plus the Moshi adapter that writes any PersonName as an object with
 * firstName and lastName keys and reads such an object back into a PersonNameValue. The adapter
 * resolves its String sub-adapters once, at construction. Reading tolerates missing, repeated or
 * unknown keys.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class PersonNameValue extends ProfileJson {

    /**
     * JSON keys that are absent arrive here as null and are handed unchanged to ProfileJson.
     */
    PersonNameValue(String firstName, String lastName) {
        super(firstName, lastName);
    }

    public static final class PersonNameValueJsonAdapter extends JsonAdapter<PersonName> {
        /**
         * This order fixes the switch labels: firstName is 0 and lastName is 1.
         */
        private static final String[] NAMES = {"firstName", "lastName"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> firstNameAdapter;
        private final JsonAdapter<String> lastNameAdapter;

        public PersonNameValueJsonAdapter(Moshi moshi) {
            firstNameAdapter = adapter(moshi, String.class);
            lastNameAdapter = adapter(moshi, String.class);
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        /**
         * Calls the getters directly, so value must not be null; the factory wraps
         * PersonName.jsonAdapter in nullSafe to cover that case.
         */
        @Override
        public void toJson(JsonWriter writer, PersonName value) throws IOException {
            writer.beginObject();
            writer.name("firstName");
            firstNameAdapter.toJson(writer, value.getFirstName());
            writer.name("lastName");
            lastNameAdapter.toJson(writer, value.getLastName());
            writer.endObject();
        }

        /**
         * For input {"lastName":"B","x":1,"lastName":"C"} the result has firstName null and
         * lastName C, since x is skipped and the later lastName overwrites the earlier one.
         */
        @Override
        public PersonName fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String firstName = null;
            String lastName = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    // An unmatched name is still unread after selectName, hence nextName before
                    // skipValue.
                    case -1:
                        {
                            // Unknown name, skip it
                            reader.nextName();
                            reader.skipValue();
                            continue;
                        }
                    case 0:
                        firstName = firstNameAdapter.fromJson(reader);
                        continue;
                    case 1:
                        lastName = lastNameAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }
            reader.endObject();
            return new PersonNameValue(firstName, lastName);
        }
    }
}
