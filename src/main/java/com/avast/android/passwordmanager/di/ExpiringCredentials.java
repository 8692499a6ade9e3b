package com.avast.android.passwordmanager.di;

public class ExpiringCredentials {

    private final ByteStrings accessToken;

    private final ByteStrings refreshToken;

    private final long expiresAt;

    public ExpiringCredentials(ByteStrings accessToken, ByteStrings refreshToken, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public ByteStrings getAccessToken() {
        return accessToken;
    }

    public ByteStrings getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }


    /**
     * Uses the raw device clock with no offset. A value equal to the current millisecond still
     * counts as valid.
     */
    public boolean isExpired() {
        return this.expiresAt < System.currentTimeMillis();
    }
}
