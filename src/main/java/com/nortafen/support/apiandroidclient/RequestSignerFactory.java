package com.nortafen.support.apiandroidclient;

import android.content.Context;

import com.nortafen.support.apiandroidclient.account.Account;

/**
 * Gives the account requests are signed with, or null when there is none yet.
 */
public interface RequestSignerFactory {
    Account createSigner(Context context);
}
