/*
 * Immutable value behind LoginRequest that holds the username, password, device name and device
 * certificate. All four are required and checked in that order, so the NullPointerException names
 * the first null one. Equality and hashing cover all four by value.
 */
package com.nortafen.sdk.residential.auth;

abstract class LoginRequestJson extends LoginRequest {
    private final String username;
    private final String password;
    private final String deviceName;
    private final String deviceCertificate;

    LoginRequestJson(String username, String password, String deviceName,
            String deviceCertificate) {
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
        if (deviceCertificate == null) {
            throw new NullPointerException("Null deviceCertificate");
        }
        this.deviceCertificate = deviceCertificate;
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
    public String getDeviceCertificate() {
        return deviceCertificate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any LoginRequest through its getters, so two requests with the same
        // four strings are equal even if their classes differ.
        if (o instanceof LoginRequest) {
            LoginRequest that = (LoginRequest) o;
            return username.equals(that.getUsername())
                    && password.equals(that.getPassword())
                    && deviceName.equals(that.getDeviceName())
                    && deviceCertificate.equals(that.getDeviceCertificate());
        }
        // Null or any object that is not a LoginRequest is never equal.
        return false;
    }

    @Override
    public int hashCode() {
        // h starts at 1000003. Each field's hash is XORed in, and the result is multiplied by
        // 1000003 before the next field, with overflow wrapping. The last field is XORed in with
        // no multiply after it.
        int h = 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= password.hashCode();
        h *= 1000003;
        h ^= deviceName.hashCode();
        h *= 1000003;
        h ^= deviceCertificate.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LoginRequestJson{username=" + username + ", password=" + password + ", deviceName=" + deviceName
                + ", deviceCertificate=" + deviceCertificate + "}";
    }
}
