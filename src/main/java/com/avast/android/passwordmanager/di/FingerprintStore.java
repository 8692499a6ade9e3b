package com.avast.android.passwordmanager.di;

/**
 * What the telemetry jobs remember between runs: the device-info fingerprint last sent and when
 * each heartbeat was last sent.
 */
public interface FingerprintStore {

    String getFingerprint();

    void setFingerprint(String fingerprint);

    /** 0 when never sent. */
    long getLastSent(String key);

    void setLastSent(String key, long timestamp);

    /** Writes the changes out. */
    void flush();
}
