/*
 * Immutable value object for an account. Equality and hashing cover email, UUID and identity, so
 * accounts can be matched in lists and used as hash keys.
 */
package com.avast.android.account.model;

/**
 * Represents an Avast Account with its email, UUID and identity.
 */
public class AvastAccount {

    private final String mEmail;

    private final String mUuid;

    private final Identity mIdentity;

    public AvastAccount(String email, String uuid, Identity identity) {
        mEmail = email;
        mUuid = uuid;
        mIdentity = identity;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getUuid() {
        return mUuid;
    }

    public Identity getIdentity() {
        return mIdentity;
    }

    @Override
    public String toString() {
        return "AvastAccount{" +
                "mEmail='" + mEmail + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mIdentity=" + mIdentity +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvastAccount that = (AvastAccount) o;

        // The UUID may be null on either side, and two null UUIDs match. Identity is compared with
        // ==, which is enough because enum constants are singletons.
        return mEmail.equals(that.mEmail) &&
                !(mUuid != null ? !mUuid.equals(that.mUuid) : that.mUuid != null) &&
                mIdentity == that.mIdentity;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier of 31, so equal
        // accounts hash equally. A null UUID adds 0.
        int result = mEmail.hashCode();
        result = 31 * result + (mUuid != null ? mUuid.hashCode() : 0);
        result = 31 * result + mIdentity.hashCode();
        return result;
    }
}
