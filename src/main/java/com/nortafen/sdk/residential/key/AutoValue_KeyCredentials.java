/*
 * Holds a key's credentials, an optional id, a certificate and one secret each for the mobile
 * device and the hardware, created through the nested Builder. The certificate and both secrets
 * are required: their setters throw NullPointerException on null and build() throws
 * IllegalStateException naming any left unset. id may be null in the result.
 */
package com.nortafen.sdk.residential.key;

/** Generated value of KeyCredentials. */
final class AutoValue_KeyCredentials extends KeyCredentials {
    private final String id;
    private final String certificate;
    private final String secretForMobileDevice;
    private final String secretForHardware;

    private AutoValue_KeyCredentials(String id, String certificate, String secretForMobileDevice, String secretForHardware) {
        this.id = id;
        this.certificate = certificate;
        this.secretForMobileDevice = secretForMobileDevice;
        this.secretForHardware = secretForHardware;
    }

    @Override public String getId() { return id; }
    @Override public String getCertificate() { return certificate; }
    @Override public String getSecretForMobileDevice() { return secretForMobileDevice; }
    @Override public String getSecretForHardware() { return secretForHardware; }

    static final class Builder extends KeyCredentials.Builder {
        private String id;
        private String certificate;
        private String secretForMobileDevice;
        private String secretForHardware;

        /**
         * id has no null check and is left out of build()'s missing-property test.
         */
        @Override public KeyCredentials.Builder setId(String id) { this.id = id; return this; }
        @Override public KeyCredentials.Builder setCertificate(String certificate) { this.certificate = nonNull(certificate, "certificate"); return this; }
        /**
         * The NullPointerException message uses the property name secretForMobileDevice, not the
         * parameter name secret; the hardware secret setter does the same.
         */
        @Override public KeyCredentials.Builder setSecretForMobileDevice(String secret) { this.secretForMobileDevice = nonNull(secret, "secretForMobileDevice"); return this; }
        @Override public KeyCredentials.Builder setSecretForHardware(String secret) { this.secretForHardware = nonNull(secret, "secretForHardware"); return this; }

        @Override
        public KeyCredentials build() {
            // E.g. with only certificate set, the message is "Missing required properties:
            // secretForMobileDevice secretForHardware"; with all three set, missing is empty and
            // the build goes ahead.
            String missing = (certificate == null ? " certificate" : "") + (secretForMobileDevice == null ? " secretForMobileDevice" : "")
                    + (secretForHardware == null ? " secretForHardware" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Both secrets share a type, so this argument order must match the constructor's or
            // the two would be swapped silently.
            return new AutoValue_KeyCredentials(id, certificate, secretForMobileDevice, secretForHardware);
        }
    }

    static <T> T nonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Null " + name);
        }
        return value;
    }
}
