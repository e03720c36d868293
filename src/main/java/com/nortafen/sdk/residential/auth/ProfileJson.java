/*
 * Immutable pair of first and last name behind PersonName. Both names are required, and equality,
 * hashing and text form go by their values.
 */
package com.nortafen.sdk.residential.auth;

abstract class ProfileJson extends PersonName {
    private final String firstName;
    private final String lastName;

    ProfileJson(String firstName, String lastName) {
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PersonName with the same first and last name is equal, whichever class it is.
        if (o instanceof PersonName) {
            PersonName that = (PersonName) o;
            return firstName.equals(that.getFirstName())
                    && lastName.equals(that.getLastName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, a firstName of "a" (hash 97) gives 1000003 ^ 97 = 999970. That value is
        // then multiplied by 1000003 and XORed with the hash of lastName.
        int h = 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ProfileJson{firstName=" + firstName + ", lastName=" + lastName + "}";
    }
}
