/*
 * Abstract first-and-last-name value whose JSON adapter is always PersonNameValueJsonAdapter,
 * which reads into PersonNameValue.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class PersonName {

    public abstract String getFirstName();

    public abstract String getLastName();

    public static JsonAdapter<PersonName> jsonAdapter(Moshi moshi) {
        return new PersonNameValue.PersonNameValueJsonAdapter(moshi);
    }
}
