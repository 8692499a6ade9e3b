/*
 * Holds an access token and a refresh token with an absolute expiry time. No argument is checked
 * for null. isExpired compares the expiry against the device's current time.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

public class ExpiringCredentials {

    private final ByteString accessToken;

    private final ByteString refreshToken;

    private final long expiresAt;

    public ExpiringCredentials(ByteString accessToken, ByteString refreshToken, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public ByteString getAccessToken() {
        return accessToken;
    }

    public ByteString getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }


    /**
     * Uses the raw system clock with no offset. A value equal to the current millisecond does not
     * count as expired yet.
     */
    public boolean isExpired() {
        return this.expiresAt < System.currentTimeMillis();
    }
}
