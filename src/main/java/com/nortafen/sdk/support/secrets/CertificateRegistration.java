package com.nortafen.sdk.support.secrets;

import java.util.UUID;

/**
 * The key material made when the phone registers: the certificate request (Base64 TLV) sent to the
 * backend, the Base64 private and master keys, and, once the backend answers, its signed
 * certificate.
 */
public class CertificateRegistration {
    private final UUID uuid;
    private final String pem;
    private final String privateKey;
    private final String masterKey;
    private final String signedCertificate;

    CertificateRegistration(UUID uuid, String pem, String privateKey, String masterKey) {
        this(uuid, pem, privateKey, masterKey, null);
    }

    private CertificateRegistration(UUID uuid, String pem, String privateKey, String masterKey, String signedCertificate) {
        this.uuid = uuid;
        this.pem = pem;
        this.privateKey = privateKey;
        this.masterKey = masterKey;
        this.signedCertificate = signedCertificate;
    }

    public CertificateRegistration withSignedCertificate(String signedCertificate) {
        return new CertificateRegistration(uuid, pem, privateKey, masterKey, signedCertificate);
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getPem() {
        return pem;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public String getSignedCertificate() {
        return signedCertificate;
    }
}
