package com.nortafen.sdk.commercial.network.wallet.values;

/** Generated base of EmptyValue, a value with no properties. */
abstract class $AutoValue_EmptyValue extends WalletValue {
}
