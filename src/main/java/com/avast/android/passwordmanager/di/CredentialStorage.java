/*
 * Persists ExpiringCredentials and supplies a stored time offset; every method may throw
 * IOException.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public interface CredentialStorage {

    ExpiringCredentials load() throws IOException;

    void store(ExpiringCredentials expCreds) throws IOException;

    long getTimeOffset() throws IOException;

}
