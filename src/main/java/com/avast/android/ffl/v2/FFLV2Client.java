package com.avast.android.ffl.v2;

import java.io.IOException;

import retrofit.client.Client;

/**
 * A Retrofit client that also owns the client ids it talks to the auth server with. A root client
 * id has to be registered first, because an app client id can only be registered after it.
 */
public interface FFLV2Client extends Client {
    /**
     * Converts this instance to an instance registered against root client id.
     */
    FFLV2Client toInstanceUsingRootClientId();

    /**
     * @return returns whether this instance uses the root client id or app client id
     * for server communication
     */
    boolean isUsingRootClientId();

    /**
     * Checks whether this device has a root client id registered.
     *
     * @return true if this device has root client id, false otherwise.
     * @throws java.io.IOException
     */
    boolean hasRootClientId() throws IOException;

    /**
     * Registers a root client id.
     *
     * @throws IOException
     */
    void registerRootClientId() throws IOException;

    /**
     * Checks whether this device has an app client id registered.
     *
     * @return true if this device has app client id, false otherwise.
     * @throws java.io.IOException
     */
    boolean hasAppClientId() throws IOException;

    /**
     * Registers an app client id.
     * <p/>
     * Call this only after a root client id was registered.
     *
     * @throws IOException
     */
    void registerAppClientId() throws IOException;

    /**
     * Forces a change of key at the auth server.
     *
     * @throws IOException
     */
    void requestNextKey() throws IOException;
}
