/*
 * Immutable description of a device session: a name, hardware, device and session certificates, a
 * firmware version, a zipcode, an int time offset and an organization id. Every reference field is
 * required and checked in the constructor, and the time offset is a primitive, so it can never be
 * absent. Getters map to snake_case JSON keys through @Json. equals, hashCode and toString cover
 * all eight fields.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;

abstract class $AutoValue_Session extends Session {

    private final String name;

    private final String hardwareCertificate;

    private final String deviceCertificate;

    private final String firmwareVersion;

    private final String sessionCertificate;

    private final String zipcode;

    /**
     * Primitive int, so unlike the other fields it has no null check and no absent state.
     */
    private final int timeOffset;

    private final String organizationId;

    $AutoValue_Session(
            String name,
            String hardwareCertificate,
            String deviceCertificate,
            String firmwareVersion,
            String sessionCertificate,
            String zipcode,
            int timeOffset,
            String organizationId) {
        // Seven null checks run in field order, and the first null among them names the exception,
        // for example "Null zipcode".
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (hardwareCertificate == null) {
            throw new NullPointerException("Null hardwareCertificate");
        }
        this.hardwareCertificate = hardwareCertificate;
        if (deviceCertificate == null) {
            throw new NullPointerException("Null deviceCertificate");
        }
        this.deviceCertificate = deviceCertificate;
        if (firmwareVersion == null) {
            throw new NullPointerException("Null firmwareVersion");
        }
        this.firmwareVersion = firmwareVersion;
        if (sessionCertificate == null) {
            throw new NullPointerException("Null sessionCertificate");
        }
        this.sessionCertificate = sessionCertificate;
        if (zipcode == null) {
            throw new NullPointerException("Null zipcode");
        }
        this.zipcode = zipcode;
        // No range check is applied, so any int, including a negative one, is stored.
        this.timeOffset = timeOffset;
        if (organizationId == null) {
            throw new NullPointerException("Null organizationId");
        }
        this.organizationId = organizationId;
    }

    @Json(name = "name")
    @Override
    public String getName() {
        return name;
    }

    @Json(name = "hardware_certificate")
    @Override
    public String getHardwareCertificate() {
        return hardwareCertificate;
    }

    @Json(name = "device_certificate")
    @Override
    public String getDeviceCertificate() {
        return deviceCertificate;
    }

    /**
     * The firmware version uses the key "current_firmware_version", which differs from the field
     * name.
     */
    @Json(name = "current_firmware_version")
    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Json(name = "session_certificate")
    @Override
    public String getSessionCertificate() {
        return sessionCertificate;
    }

    @Json(name = "zipcode")
    @Override
    public String getZipcode() {
        return zipcode;
    }

    @Json(name = "time_offset")
    @Override
    public int getTimeOffset() {
        return timeOffset;
    }

    @Json(name = "organization_id")
    @Override
    public String getOrganizationId() {
        return organizationId;
    }

    @Override
    public String toString() {
        // Certificates, zipcode and organization id are all printed in full.
        return "Session{"
                + "name=" + name + ", "
                + "hardwareCertificate=" + hardwareCertificate + ", "
                + "deviceCertificate=" + deviceCertificate + ", "
                + "firmwareVersion=" + firmwareVersion + ", "
                + "sessionCertificate=" + sessionCertificate + ", "
                + "zipcode=" + zipcode + ", "
                + "timeOffset=" + timeOffset + ", "
                + "organizationId=" + organizationId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Session) {
            Session that = (Session) o;
            return (this.name.equals(that.getName()))
                    && (this.hardwareCertificate.equals(that.getHardwareCertificate()))
                    && (this.deviceCertificate.equals(that.getDeviceCertificate()))
                    && (this.firmwareVersion.equals(that.getFirmwareVersion()))
                    && (this.sessionCertificate.equals(that.getSessionCertificate()))
                    && (this.zipcode.equals(that.getZipcode()))
                    && (this.timeOffset == that.getTimeOffset())
                    && (this.organizationId.equals(that.getOrganizationId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Eight steps each multiply by 1000003 and then XOR in one field's hash, and int overflow
        // wraps silently along the way.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= hardwareCertificate.hashCode();
        h *= 1000003;
        h ^= deviceCertificate.hashCode();
        h *= 1000003;
        h ^= firmwareVersion.hashCode();
        h *= 1000003;
        h ^= sessionCertificate.hashCode();
        h *= 1000003;
        h ^= zipcode.hashCode();
        h *= 1000003;
        // The int is XORed in directly with no hashCode call. An offset of 0 leaves the running
        // value unchanged after the multiply, and -1 flips all 32 bits.
        h ^= timeOffset;
        h *= 1000003;
        h ^= organizationId.hashCode();
        return h;
    }

}
