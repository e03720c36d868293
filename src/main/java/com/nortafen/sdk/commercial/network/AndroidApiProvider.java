/*
 * Supplies request signers by returning the account currently held by the AccountStore; the
 * Context argument is ignored, and the store is asked again on every createSigner call.
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;

import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;
import com.nortafen.support.apiandroidclient.account.Account;

public class AndroidApiProvider implements RequestSignerFactory {
    private final AccountStore holder;

    AndroidApiProvider(AccountStore holder) {
        this.holder = holder;
    }

    @Override
    public Account createSigner(Context context) {
        return holder.getAccount();
    }
}
