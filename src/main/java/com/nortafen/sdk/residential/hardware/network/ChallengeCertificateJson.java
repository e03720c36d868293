/*
 * Stores a ChallengeCertificate's certificate string; the constructor throws NullPointerException
 * on null, so getCertificate never returns null.
 */
package com.nortafen.sdk.residential.hardware.network;

/** Value of a challenge certificate. */
abstract class ChallengeCertificateJson extends ChallengeCertificate {
    private final String certificate;

    ChallengeCertificateJson(String certificate) {
        if (certificate == null) {
            throw new NullPointerException("Null certificate");
        }
        this.certificate = certificate;
    }

    @Override
    public String getCertificate() {
        return certificate;
    }
}
