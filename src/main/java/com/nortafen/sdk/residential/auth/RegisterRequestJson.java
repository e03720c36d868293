/*
 * Immutable value behind DeviceRegistrationView that holds what a registration carries: username,
 * password, device name, certificate and a PersonName profile. The constructor requires all five
 * and checks them in that order, throwing NullPointerException for the first null one. equals,
 * hashCode and toString use every field, and the profile is compared and printed through its own
 * methods.
 */
package com.nortafen.sdk.residential.auth;

abstract class RegisterRequestJson extends DeviceRegistrationView {
    private final String username;
    private final String password;
    private final String deviceName;
    private final String certificate;
    private final PersonName profile;

    RegisterRequestJson(String username, String password, String deviceName,
            String certificate, PersonName profile) {
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        if (password == null) {
            throw new NullPointerException("Null password");
        }
        this.password = password;
        if (deviceName == null) {
            throw new NullPointerException("Null deviceName");
        }
        this.deviceName = deviceName;
        if (certificate == null) {
            throw new NullPointerException("Null certificate");
        }
        this.certificate = certificate;
        // Unlike the other fields, profile is an object, so its own equals and hashCode, such as
        // those of ProfileJson, decide how two registrations compare.
        if (profile == null) {
            throw new NullPointerException("Null profile");
        }
        this.profile = profile;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getCertificate() {
        return certificate;
    }

    @Override
    public PersonName getProfile() {
        return profile;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DeviceRegistrationView whose getters return matching values is equal, regardless of
        // its concrete class.
        if (o instanceof DeviceRegistrationView) {
            DeviceRegistrationView that = (DeviceRegistrationView) o;
            return username.equals(that.getUsername())
                    && password.equals(that.getPassword())
                    && deviceName.equals(that.getDeviceName())
                    && certificate.equals(that.getCertificate())
                    && profile.equals(that.getProfile());
        }
        // Null or any other type returns false.
        return false;
    }

    @Override
    public int hashCode() {
        // Five rounds of XOR-then-multiply by 1000003, one per field in declaration order.
        // Changing that order changes the resulting hash values but not equality.
        int h = 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= password.hashCode();
        h *= 1000003;
        h ^= deviceName.hashCode();
        h *= 1000003;
        h ^= certificate.hashCode();
        h *= 1000003;
        h ^= profile.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "RegisterRequestJson{username=" + username + ", password=" + password + ", deviceName=" + deviceName
                + ", certificate=" + certificate + ", profile=" + profile + "}";
    }
}
