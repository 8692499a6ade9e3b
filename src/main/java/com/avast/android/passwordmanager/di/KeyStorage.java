/*
 * Persists root and app credentials, the client identities registered with them, and a time
 * offset. Each store method has a load counterpart, and every method may throw IOException.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public interface KeyStorage {

    public void storeNewRootKey(ClientCredentials rootKey) throws IOException;

    /**
     * Takes the identity together with the credentials it was registered with.
     */
    public void storeRootClientId(ClientIdentity rootClientId, ClientCredentials serverStored) throws IOException;

    public void storeNewAppKey(ClientCredentials appKey) throws IOException;

    public void storeAppClientId(ClientIdentity appClientId, ClientCredentials clientId) throws IOException;

    public ClientCredentials loadRootKey() throws IOException;

    public ClientIdentity loadRootClientId() throws IOException;

    public ClientCredentials loadAppKey() throws IOException;

    public ClientIdentity loadAppClientId() throws IOException;

    public void storeTimeOffset(long offset) throws IOException;

    public long loadTimeOffset() throws IOException;
}
