/*
 * Serves as an abstract base for authentication clients. It holds the Retrofit Client it wraps, a
 * Logger2 and the host name of the auth server, and it offers two host constants. readBytes is a
 * static helper for draining a response stream.
 */
package com.avast.android.passwordmanager.di;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Client;

public abstract class AuthClient {

    public static final String AUTH_SERVER_TEST = "auth-test.service.example";
    public static final String AUTH_SERVER_PROD = "auth-prod.service.example";

    public final Client wrappedClient;

    public final Logger2 log;


    public AuthClient(Client wrappedClient, Logger2 log, String authServer) {
        this.log = log;
        this.wrappedClient = wrappedClient;
        this.authServer = authServer;
    }

    public final String authServer;

    /**
     * Reads until read() returns -1, using a 1024-byte buffer, and returns everything read. It
     * blocks until the stream ends and does not close the stream.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[1024];
        while ((nRead = inputStream.read(data)) != -1) {
            byteBuffer.write(data, 0, nRead);
        }

        return byteBuffer.toByteArray();
    }
}
