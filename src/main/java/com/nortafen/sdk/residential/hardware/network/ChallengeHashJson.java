/*
 * Holds the challenge-hash string behind ChallengeHash; the constructor rejects null with
 * NullPointerException, so getChallengeHash never yields null for these instances.
 */
package com.nortafen.sdk.residential.hardware.network;

/** Value of a challenge hash. */
abstract class ChallengeHashJson extends ChallengeHash {
    private final String challengeHash;

    ChallengeHashJson(String challengeHash) {
        if (challengeHash == null) {
            throw new NullPointerException("Null challengeHash");
        }
        this.challengeHash = challengeHash;
    }

    @Override
    public String getChallengeHash() {
        return challengeHash;
    }
}
