/*
 * Declares the parsed authentication response as three parts (authentication, profile and account)
 * plus a nested Account type. Each type exposes its Moshi adapter through a static jsonAdapter
 * factory.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public  abstract class AuthenticationResponse {

    public abstract AuthResponseAdapterSource getAuthentication();

    public abstract PersonName getProfile();

    public abstract Account getAccount();

    /**
     * Returns a new adapter on each call; that adapter looks up the adapters for its parts from
     * the given Moshi.
     */
    public static JsonAdapter<AuthenticationResponse> jsonAdapter(Moshi moshi) {
            return new AuthenticationResponseImpl.AuthenticationResponseAdapter(moshi);
    }

    public abstract static class Account {

        public abstract String getAccountType();

        public abstract boolean getHasSecurityQuestions();

        public abstract boolean getHasConfirmedEmail();

        public static JsonAdapter<AuthenticationResponse.Account> jsonAdapter(Moshi moshi) {
            return new AccountImpl.AccountAdapter(moshi);
        }
    }
}
