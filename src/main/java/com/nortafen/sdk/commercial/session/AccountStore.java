/*
 * Stores at most one account as a serialized string under a single fixed SharedPreferences key,
 * using the Context for parsing and serializing. Whether that key is present decides whether an
 * account exists.
 */
package com.nortafen.sdk.commercial.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortafen.support.apiandroidclient.account.Account;

public class AccountStore
{
    private final Context context;
    private final SharedPreferences preferences;

    public AccountStore(Context context, SharedPreferences preferences)
    {
        this.context = context;
        this.preferences = preferences;
    }

    public Account getAccount()
    {
        String accountData = preferences.getString("com.nortafen.android.commercial.service.ACCOUNT_DATA_KEY", null);
        if (accountData == null) {
            // When no account was ever saved, or it was cleared, the result is null rather than an
            // exception.
            return null;
        }

        return Account.parse(context, accountData);
    }

    public void saveAccount(Account account)
    {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getAccount sees the new value.
        preferences.edit()
            .putString("com.nortafen.android.commercial.service.ACCOUNT_DATA_KEY", Account.serialize(context, account))
            .apply();
    }

    public boolean hasNoAccount() {
        // Only the key's presence is checked, without parsing, so a stored value that fails to
        // parse still counts as an account here.
        return preferences.getString("com.nortafen.android.commercial.service.ACCOUNT_DATA_KEY", null) == null;
    }

    public void clearAccount() {
        preferences.edit()
                .remove("com.nortafen.android.commercial.service.ACCOUNT_DATA_KEY")
                .apply();
    }
}
