/*
 * Immutable holder for the three response parts. It rejects null for each part and compares,
 * hashes and prints them through the parts' own equals, hashCode and toString.
 */
package com.nortafen.sdk.residential.auth;

abstract class AuthenticationResponseJson extends AuthenticationResponse {
    private final AuthResponseAdapterSource authentication;
    private final PersonName profile;
    private final Account account;

    AuthenticationResponseJson(AuthResponseAdapterSource authentication,  PersonName profile,
            Account account) {
        // Checks run in field order, so when several parts are null the message names the first:
        // authentication, then profile, then account.
        if (authentication == null) {
            throw new NullPointerException("Null authentication");
        }
        this.authentication = authentication;
        if (profile == null) {
            throw new NullPointerException("Null profile");
        }
        this.profile = profile;
        if (account == null) {
            throw new NullPointerException("Null account");
        }
        this.account = account;
    }

    @Override
    public AuthResponseAdapterSource getAuthentication() {
        return authentication;
    }

    @Override
    public PersonName getProfile() {
        return profile;
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AuthenticationResponse and compares through its getters. Equality therefore
        // depends on each part's own equals, such as the value comparison AccountJson uses for the
        // account.
        if (o instanceof AuthenticationResponse) {
            AuthenticationResponse that = (AuthenticationResponse) o;
            return authentication.equals(that.getAuthentication())
                    && profile.equals(that.getProfile())
                    && account.equals(that.getAccount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= authentication.hashCode();
        h *= 1000003;
        h ^= profile.hashCode();
        h *= 1000003;
        h ^= account.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, so an authentication part that is an
        // AuthenticationJson shows its redacted form.
        return "AuthenticationResponseJson{authentication=" + authentication + ", profile=" + profile
                + ", account=" + account + "}";
    }
}
