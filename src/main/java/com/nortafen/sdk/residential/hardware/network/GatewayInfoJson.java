/*
 * Supplies FirmwareInfo's three strings from final fields set once in the constructor. name,
 * sessionCertificate and firmwareVersion must each be non-null; the NullPointerException names the
 * first null met, in that order.
 */
package com.nortafen.sdk.residential.hardware.network;

/** Value of firmware info. */
abstract class GatewayInfoJson extends FirmwareInfo {
    private final String name;
    private final String sessionCertificate;
    private final String firmwareVersion;

    /**
     * Empty strings pass these checks; only null is rejected, so a blank firmware version can
     * still be stored.
     */
    GatewayInfoJson(String name, String sessionCertificate, String firmwareVersion) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (sessionCertificate == null) {
            throw new NullPointerException("Null sessionCertificate");
        }
        this.sessionCertificate = sessionCertificate;
        if (firmwareVersion == null) {
            throw new NullPointerException("Null firmwareVersion");
        }
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSessionCertificate() {
        return sessionCertificate;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
