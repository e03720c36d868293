/*
 * Immutable value holder behind AccountImpl that stores the three account properties, rejects a
 * null accountType, and defines equality, hashing and text form by value.
 */
package com.nortafen.sdk.residential.auth;

abstract class AccountJson extends AuthenticationResponse.Account {
    private final String accountType;
    private final boolean hasSecurityQuestions;
    private final boolean hasConfirmedEmail;

    AccountJson(String accountType, boolean hasSecurityQuestions,
            boolean hasConfirmedEmail) {
        if (accountType == null) {
            throw new NullPointerException("Null accountType");
        }
        this.accountType = accountType;
        this.hasSecurityQuestions = hasSecurityQuestions;
        this.hasConfirmedEmail = hasConfirmedEmail;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    @Override
    public boolean getHasSecurityQuestions() {
        return hasSecurityQuestions;
    }

    @Override
    public boolean getHasConfirmedEmail() {
        return hasConfirmedEmail;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Account subclass, not just AccountJson, by comparing through the getters. An
        // AccountJson therefore equals any other Account whose getters return the same three
        // values.
        if (o instanceof AuthenticationResponse.Account) {
            AuthenticationResponse.Account that = (AuthenticationResponse.Account) o;
            return accountType.equals(that.getAccountType())
                    && hasSecurityQuestions == that.getHasSecurityQuestions()
                    && hasConfirmedEmail == that.getHasConfirmedEmail();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h by XOR, then multiplies by 1000003, letting int overflow wrap.
        // Booleans use 1231 for true and 1237 for false, the same values as Boolean.hashCode. For
        // example, after accountType and hasSecurityQuestions are folded in, a true
        // hasConfirmedEmail XORs 1231 into the last product.
        int h = 1000003;
        h ^= accountType.hashCode();
        h *= 1000003;
        h ^= hasSecurityQuestions ? 1231 : 1237;
        h *= 1000003;
        h ^= hasConfirmedEmail ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "AccountJson{accountType=" + accountType + ", hasSecurityQuestions=" + hasSecurityQuestions
                + ", hasConfirmedEmail=" + hasConfirmedEmail + "}";
    }
}
