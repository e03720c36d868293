/*
 * Holds one joined result: a reader with its organization. Both parts are required, and equality,
 * hashing and text combine the two.
 */
package com.nortafen.sdk.commercial.persistence;

import com.nortafen.credential.db.Organization2;
import com.nortafen.credential.db.Reader2;

final class ReaderWithOrg extends ReaderBase.ReaderWithOrgBase {
    ReaderWithOrg(Reader2 reader, Organization2 organization) {
        // The reader is checked first, so when both arguments are null the message names reader.
        if (reader == null) {
            throw new NullPointerException("Null reader");
        } else {
            this.reader = reader;
            if (organization == null) {
                throw new NullPointerException("Null organization");
            } else {
                this.organization = organization;
            }
        }
    }

    @Override
    public Reader2 getReader() {
        return this.reader;
    }

    @Override
    public Organization2 getOrganization() {
        return this.organization;
    }

    private final Reader2 reader;
    private final Organization2 organization;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares with any ReaderWithOrgBase through its getters. The constructor's null
            // checks let equals be called on both fields directly.
            return o instanceof ReaderBase.ReaderWithOrgBase && this.reader.equals(((ReaderBase.ReaderWithOrgBase) o).getReader()) && this.organization.equals(((ReaderBase.ReaderWithOrgBase) o).getOrganization());
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For example, h = (1 × 1000003) ^ readerHash, then (h × 1000003) ^ orgHash, with int
        // overflow wrapping.
        h ^= this.reader.hashCode();
        h *= 1000003;
        h ^= this.organization.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The "WithOrg{" prefix is also used by CredentialWithOrg. The "reader=" key is what tells
        // the two apart in text.
        return "WithOrg{" +
                "reader=" + this.reader + ", " +
                "organization=" + this.organization +
                "}";
    }
}
