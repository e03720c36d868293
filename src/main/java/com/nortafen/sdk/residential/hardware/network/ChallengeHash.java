/*
 * Exposes one challenge-hash string; jsonAdapter returns a new
 * ChallengeHashImpl.ChallengeHashJsonAdapter for it each time it is called.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A challenge hash: {"challengeHash"}. */
public abstract class ChallengeHash {

    public abstract String getChallengeHash();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<ChallengeHash> jsonAdapter(Moshi moshi) {
        return new ChallengeHashImpl.ChallengeHashJsonAdapter(moshi);
    }
}
