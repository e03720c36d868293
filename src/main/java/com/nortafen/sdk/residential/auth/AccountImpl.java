/*
 * Converts the JSON object for an account into an AccountImpl and back with a hand-written Moshi
 * adapter. AccountAdapter looks up one Moshi adapter per property when it is constructed and
 * reuses them on every call. fromJson accepts the three properties in any order and passes them to
 * the AccountJson constructor, which requires accountType. toJson writes the same three names, in
 * a fixed order, from the getters of any Account.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AccountImpl extends AccountJson {

    /**
     * Field storage and the null check on accountType are in AccountJson; this constructor only
     * forwards its arguments.
     */
    AccountImpl(String accountType, boolean hasSecurityQuestions, boolean hasConfirmedEmail) {
        super(accountType, hasSecurityQuestions, hasConfirmedEmail);
    }


    public static final class AccountAdapter extends JsonAdapter<AuthenticationResponse.Account> {
        /**
         * Each name's position here is the case number that selectName returns in fromJson, so
         * reordering this array means renumbering the switch.
         */
        private static final String[] NAMES = new String[]{"accountType", "hasSecurityQuestions", "hasConfirmedEmail"};
        private static final JsonReader.Options options = JsonReader.Options.of(NAMES);
        private final JsonAdapter<String> accountTypeAdapter;
        private final JsonAdapter<Boolean> hasSecurityQuestionsAdapter;
        private final JsonAdapter<Boolean> hasConfirmedEmailAdapter;

        public AccountAdapter(Moshi moshi) {
            this.accountTypeAdapter = moshiAdapter(moshi, String.class);
            this.hasSecurityQuestionsAdapter = moshiAdapter(moshi, Boolean.TYPE);
            this.hasConfirmedEmailAdapter = moshiAdapter(moshi, Boolean.TYPE);
        }

        /**
         * Returns a raw JsonAdapter so the result can be assigned to each typed field without a
         * cast. The unchecked conversion lets one helper serve both the String and the boolean
         * fields.
         */
        private JsonAdapter moshiAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public void toJson(JsonWriter writer, AuthenticationResponse.Account value) throws IOException {
            writer.beginObject();
            writer.name("accountType");
            this.accountTypeAdapter.toJson(writer, value.getAccountType());
            writer.name("hasSecurityQuestions");
            this.hasSecurityQuestionsAdapter.toJson(writer, value.getHasSecurityQuestions());
            writer.name("hasConfirmedEmail");
            this.hasConfirmedEmailAdapter.toJson(writer, value.getHasConfirmedEmail());
            writer.endObject();
        }

        @Override
        public AuthenticationResponse.Account fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String accountType = null;
            // Booleans missing from the JSON stay false. A missing accountType stays null and
            // makes the AccountJson constructor throw NullPointerException. If a name appears
            // twice, the later value overwrites the earlier one.
            boolean hasSecurityQuestions = false;
            boolean hasConfirmedEmail = false;

            while (reader.hasNext()) {
                switch(reader.selectName(options)) {
                    case -1:
                        // Unknown property: skip its name and value.
                        reader.nextName();
                        reader.skipValue();
                        continue;
                    case 0:
                        accountType = this.accountTypeAdapter.fromJson(reader);
                        continue;
                    case 1:
                        hasSecurityQuestions = this.hasSecurityQuestionsAdapter.fromJson(reader).booleanValue();
                        continue;
                    case 2:
                        hasConfirmedEmail = this.hasConfirmedEmailAdapter.fromJson(reader).booleanValue();
                        continue;
                    default:
                        continue;
                }
            }

            reader.endObject();
            return new AccountImpl(accountType, hasSecurityQuestions, hasConfirmedEmail);
        }
    }
}
