/*
 * Holds an immutable id and key pair with a validity window. Both byte strings are required to be
 * non-null. The two time bounds are stored without any range or order check.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

public final class ClientCredentials {

    private final ByteString id;
    private final ByteString key;
    private final long validFrom;
    private final long validUntil;

    public ClientCredentials(ByteString id, ByteString key, long validFrom, long validUntil) {
        // The exception message names the missing argument, either "id" or "key".
        if (id == null) {
            throw new NullPointerException("id");
        }

        if (key == null) {
            throw new NullPointerException("key");
        }

        this.id = id;
        this.key = key;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    public ByteString getId() {
        return id;
    }

    public ByteString getKey() {
        return key;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getValidUntil() {
        return validUntil;
    }
}
