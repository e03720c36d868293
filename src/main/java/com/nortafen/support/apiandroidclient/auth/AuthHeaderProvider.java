/*
 * Builds an authorization header value for a request. A signer factory yields an Account for the
 * stored context, and the header is that account's token followed by a MAC computed over the body
 * and two nonces, keyed by the account's key string.
 */
package com.nortafen.support.apiandroidclient.auth;

import android.content.Context;

import com.nortafen.sdk.signing.HeaderMacBuilder;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;
import com.nortafen.support.apiandroidclient.account.Account;

public class AuthHeaderProvider implements com.nortafen.sdk.residential.api.auth.AuthHeaderProvider {
    private final Context context;

    private final RequestSignerFactory signerFactory;

    public AuthHeaderProvider(RequestSignerFactory signerFactory, Context context) {
        this.signerFactory = signerFactory;
        this.context = context;
    }

    @Override
    public String calculateHeader(byte[] body, String nonce1, String nonce2) {
        // The account is fetched from the factory on each call rather than kept in a field.
        Account account = signerFactory.createSigner(context);
        Checks.checkNotNull(account);

        // With no account, the method logs and returns an empty header instead of a token and MAC.
        if (account == null) {
            Unilog.error("Account is null! Unable to compute authorization header!");
            return "";
        }

        final String unencryptedKey = account.getEncryptedKey();
        // The token is joined directly to the MAC text, with no separator.
        return account.getToken() + new HeaderMacBuilder(unencryptedKey, body, nonce1, nonce2).compute();
    }
}
