package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Base for Wallet API protocol values.
 */
public abstract class WalletValue {

    /**
     * JSON adapter for a {@link WalletValue}. It writes an empty object and reads any object
     * as an {@link EmptyValue}, skipping its fields.
     */
    public static JsonAdapter<WalletValue> jsonAdapter(Moshi moshi) {
        return new EmptyValue.EmptyValueJsonAdapter(moshi);
    }
}
