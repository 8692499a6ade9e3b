/*
 * Encrypts outgoing HTTP requests for an auth service and manages the client identities and keys
 * those requests rely on, all kept in a KeyStorage. A root identity is registered first with
 * registerRootClientId; registerAppClientId then sends that root id and its token as proof.
 * execute throws unless both ids exist and the app id is a child of the root. Each attempt wraps a
 * per-request key with the stored client key and the request time, sends the encrypted body with
 * FFL headers, and unwraps the reply key the same way to decrypt the response. Request time comes
 * from a cached offset clock that is persisted in storage and reset from server time when the
 * server answers 443, after which the request is retried once.
 */
package com.avast.android.ffl.v2;

import com.avast.android.passwordmanager.di.AuthClient;
import com.avast.android.passwordmanager.di.ApiException;
import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.ClientCredentials;
import com.avast.android.passwordmanager.di.ClientIdentity;
import com.google.protobuf.InvalidProtocolBufferException;
import com.avast.android.passwordmanager.common.CipherException;
import com.avast.android.passwordmanager.common.CryptoException;
import com.avast.android.passwordmanager.common.CryptoVersion;
import com.avast.android.passwordmanager.di.HexUtils;
import com.avast.android.passwordmanager.di.HttpResponseException;
import com.avast.android.passwordmanager.common.KeyDerivation;
import com.avast.android.passwordmanager.di.KeyStorage;
import com.avast.android.passwordmanager.di.Logger2;
import com.avast.android.passwordmanager.di.NetworkException;
import com.avast.android.passwordmanager.di.OffsetClock;
import com.avast.android.passwordmanager.common.Protocol;
import com.avast.android.passwordmanager.di.ProtocolException;
import com.avast.android.passwordmanager.di.RetryAfterException;
import com.avast.android.passwordmanager.di.ServerException;
import com.avast.android.passwordmanager.di.StorageException2;
import com.avast.android.passwordmanager.di.TimeProvider;
import com.avast.android.passwordmanager.di.WrappedIOException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.codec.binary.Base64;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class FFLV2ClientImpl extends AuthClient implements FFLV2Client {
    /**
     * Number of random bytes in each client identity generation token made by generateCigt, so
     * every token is 256 bits.
     */
    private static final int CIGT_LENGTH = 32;

    /**
     * Persistent store for root and app identities, their keys and the clock offset; an instance
     * made by toInstanceUsingRootClientId uses the same storage.
     */
    private final KeyStorage authStorage;

    /**
     * Sent unchanged in every registration and next-key request.
     */
    private final Protocol.AppIdentity appIdentity;

    /**
     * Holds the clock used for request times, filled lazily from the stored offset by now() and
     * replaced by updateClock after a 443 reply. Each instance has its own, so a copy from
     * toInstanceUsingRootClientId starts from the stored offset, not from this cached clock.
     */
    private final AtomicReference<TimeProvider> clockRef = new AtomicReference<>();

    /**
     * When true, loadKey, loadIdentity and storeKey use the root entries in authStorage; otherwise
     * they use the app entries. It is fixed for the life of the instance.
     */
    private final boolean useRootClientId;

    /**
     * The other constructors delegate here; registerUrl and nextKeyUrl append their paths to
     * authServer as given.
     */
    public FFLV2ClientImpl(Client httpClient, Logger2 log, KeyStorage authStorage, Protocol.AppIdentity appIdentity, String authServer, boolean useRootClientId) {
        super(httpClient, log, authServer);
        this.authStorage = authStorage;
        this.appIdentity = appIdentity;
        this.useRootClientId = useRootClientId;
    }

    /**
     * Defaults to app client id mode and, through the next constructor, to the built-in auth
     * server.
     */
    public FFLV2ClientImpl(Client httpClient, Logger2 log, KeyStorage authStorage, Protocol.AppIdentity appIdentity) {
        this(httpClient, log, authStorage, appIdentity, false);
    }

    public FFLV2ClientImpl(Client httpClient, Logger2 log, KeyStorage authStorage, Protocol.AppIdentity appIdentity, boolean useRootClientId) {
        this(httpClient, log, authStorage, appIdentity, "https://auth.backend.example", useRootClientId);
    }

    public FFLV2ClientImpl(Client httpClient, Logger2 log, KeyStorage authStorage, Protocol.AppIdentity appIdentity, String authServer) {
        this(httpClient, log, authStorage, appIdentity, authServer, false);
    }

    @Override
    public FFLV2ClientImpl toInstanceUsingRootClientId() {
        // An instance already in root mode returns itself; otherwise a new one shares the wrapped
        // client, logger, storage, identity and server, and this one stays in app mode.
        if (!useRootClientId) {
            return new FFLV2ClientImpl(wrappedClient, log, authStorage, appIdentity, authServer, true);
        }
        
        return this;
    }

    @Override
    public boolean isUsingRootClientId() {
        return useRootClientId;
    }

    @Override
    public boolean hasRootClientId() throws IOException {
        // Only the identity is checked here, while hasAppClientId also requires a stored key.
        return this.authStorage.loadRootClientId() != null;
    }

    @Override
    public void registerRootClientId() throws IOException {
        // A null root identity makes register send no proof and store the result in the root slot.
        register(null);
    }

    @Override
    public boolean hasAppClientId() throws IOException {
        // An app id stored without a key counts as not registered.
        return this.authStorage.loadAppClientId() != null && this.authStorage.loadAppKey() != null;
    }

    @Override
    public void registerAppClientId() throws IOException {
        // The stored root identity becomes the proof. Without this check, register(null) would
        // write a new root entry instead of an app entry.
        ClientIdentity rootIdentity = this.authStorage.loadRootClientId();
        if (rootIdentity == null) {
            throw new IllegalStateException("Root client id must be registered before registering app client id.");
        }
        
        register(rootIdentity);
    }

    @Override
    public void requestNextKey() throws IOException {
        // Key and identity come from the root or app entries, depending on useRootClientId.
        ClientCredentials key = loadKey();
        ClientIdentity identity = loadIdentity();
        if (key == null || identity == null) {
            throw new IllegalStateException("App client is not registered with auth server");
        }

        // increment version number
        ClientCredentials nextKey = new ClientCredentials(key.getId(), key.getKey(), key.getValidFrom() + 1, key.getValidUntil());

        // The copy with validFrom raised by one is stored before the network call, so it stays in
        // storage if the request below throws; on success requestNextKey overwrites it with the
        // server's key.
        storeKey(nextKey);

        // The old key is passed, so the request carries the value before the increment; e.g. a
        // stored validFrom of 7 is saved as 8, but 7 is sent.
        requestNextKey(identity, key);
    }

    @Override
    public Response execute(final Request request) throws IOException, ServerException {
        // Both root and app ids are required even in root mode, because these checks run before
        // loadKey picks which key to use.
        ClientIdentity rootIdentity = authStorage.loadRootClientId();
        if (rootIdentity == null) {
            throw new IllegalStateException("Root Client ID not registered");
        }
        ClientIdentity clientIdentity = authStorage.loadAppClientId();
        if (clientIdentity == null) {
            throw new IllegalStateException("App Client ID not registered");
        }
        // An app id that does not descend from the stored root is reported as a storage error
        // rather than an illegal state.
        if (!clientIdentity.isChildOf(rootIdentity)) {
            throw new StorageException2("App Client ID is not derived from root Client ID");
        }

        ClientCredentials key = loadKey();
        if (key == null) {
            throw new IllegalStateException("Client key not registered");
        }

        // executeWithKey encrypts, sends and decrypts, retrying once on a server time mismatch.
        return executeWithKey(request, key);
    }

    protected String registerUrl() {
        return authServer + "/V2/REG";
    }

    protected String nextKeyUrl() {
        return authServer + "/V2/KEY";
    }

    private void register(ClientIdentity rootIdentity) throws IOException {
        // A fresh token is made for the identity being registered. It is stored in the
        // ClientIdentity and later sent as proof when an app registers under this root, and in
        // next-key requests.
        final ByteString cigt = generateCigt();
        Protocol.RegisterRequest.Builder requestBuilder = Protocol.RegisterRequest.newBuilder()
                .setCigt(cigt)
                .setAppIdentity(appIdentity);

        // Only app registration carries proof: the root's client id and the root's own generation
        // token.
        if (rootIdentity != null) {
            Protocol.RegisterRequest.Proof.Builder proof = Protocol.RegisterRequest.Proof.newBuilder()
                    .setClientId(rootIdentity.getClientId())
                    .setCigt(rootIdentity.getGenerationToken());
            requestBuilder.setProof(proof);
        }

        // The request is serialized once, so the TypedOutput below reports an exact length and can
        // write the same bytes again.
        final byte[] bytes = requestBuilder.build().toByteArray();

        Request request = new Request("POST", registerUrl(),
                null, new TypedOutput() {
            @Override
            public String mimeType() {
                return "application/octet-stream";
            }

            @Override
            public long length() {
                return bytes.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(bytes);
            }

            @Override
            public String fileName() {
                return null;
            }
        });

        // This call uses the plain wrapped client, not this class's execute, since no key exists
        // yet to encrypt with.
        Response response = wrappedClient.execute(request);

        // Any non-200 status releases the body and fails before parsing, so nothing is stored.
        if (response.getStatus() != 200) {
            closeBody(response);
            throw new WrappedIOException("Return code of AUTH service should be 200, is " + response.getStatus());
        }

        Protocol.RegisterResponse registerResponse = null;
        try {
            registerResponse = Protocol.RegisterResponse.parseFrom(response.getBody().in());
        } catch (InvalidProtocolBufferException e) {
            throw new WrappedIOException(e, "Could not parse registration GPB response");
        } finally {
            closeBody(response);
        }

        // Expiration is read as epoch milliseconds and used only to format the log line.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(registerResponse.getExpiration());

        String idTypeLabel = rootIdentity != null ? "app" : "root";
        log.info("Registered as %s Client ID %s with CIGT %s", idTypeLabel, registerResponse.getClientId(), HexUtils.toHex(cigt.toByteArray()));
        log.info("Received new AUTH key ID %s, version %s, expiration %s",
                HexUtils.toHex(registerResponse.getKeyId().toByteArray()),
                registerResponse.getVersion(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime()));

        // The locally generated token is paired with the server-assigned id; the key id, key,
        // version and expiration become the credentials.
        ClientIdentity clientIdentity = new ClientIdentity(cigt, registerResponse.getClientId());
        ClientCredentials clientCredentials = new ClientCredentials(registerResponse.getKeyId(),
                registerResponse.getKey(),
                registerResponse.getVersion(),
                registerResponse.getExpiration());

        // The root argument that decided whether proof was sent also picks which storage slot is
        // written.
        if (rootIdentity != null) {
            authStorage.storeAppClientId(clientIdentity, clientCredentials);
        } else {
            authStorage.storeRootClientId(clientIdentity, clientCredentials);
        }
    }

    /**
     * Makes at most two attempts. If the first throws RetryAfterException, the clock is reset from
     * the carried server time and the request is rebuilt with a new time; a second
     * RetryAfterException reaches the caller.
     */
    private Response executeWithKey(final Request request, ClientCredentials key) throws IOException {
        try {
            // first attempt to execute
            return executeWithKeyAndRequestTime(request, key, now());
        } catch (RetryAfterException e) {
            log.info("Server rejected request due to invalid time. Updating offset to server time (%s)", e.getRetryAfter());

            // update our offset and retry at implied request time
            updateClock(e.getRetryAfter());
            return executeWithKeyAndRequestTime(request, key, now());
        }
    }

    /**
     * The same time wraps the per-request key, fills the X-AVAST-Request-Time header and later
     * unwraps the server's reply key.
     */
    private Response executeWithKeyAndRequestTime(final Request request, ClientCredentials key, long time) throws IOException {
        try {

            final TypedOutput body = request.getBody();
            List<Header> headers = new ArrayList<>(request.getHeaders());
            String clientId = loadIdentity().getClientId();

            // ETEK and DEK
            byte[] nonce = KeyDerivation.generateKey();
            byte[] etek = KeyDerivation.encryptKey(nonce, key.getKey().toByteArray(), time, CryptoVersion.V2.getCode());

            // encrypt body
            byte[] encBody = null;

            byte[] plain = null;
            if (body != null) {
                // Math.max keeps the buffer capacity valid: a body reporting -1 for an unknown
                // length starts at capacity 0, and the stream grows as writeTo fills it.
                ByteArrayOutputStream baos = new ByteArrayOutputStream((int) Math.max(0, body.length()));
                body.writeTo(baos);
                plain = baos.toByteArray();
            } else {
                plain = new byte[0];
            }
            // An absent or empty body never reaches the cipher and becomes zero bytes.
            if (plain != null && plain.length > 0) {
                encBody = CryptoVersion.V2.getCipher().encrypt(plain, nonce);
            } else {
                encBody = new byte[0];
            }

            // These headers tell the server the client, key id and wrapped key. Binary values are
            // Base64-encoded and then URL-encoded by encodeBinary.
            headers.add(new Header("Content-Encoding", "x-ffl"));
            headers.add(new Header("X-AVAST-FFL-Version", "2"));
            headers.add(new Header("X-AVAST-FFL-Mode", "SFSR"));
            headers.add(new Header("X-AVAST-Request-Time", Long.toString(time)));
            headers.add(new Header("X-AVAST-Client-Id-0", encodeString(clientId)));
            headers.add(new Header("X-AVAST-Key-Id-0", encodeBinary(key.getId().toByteArray())));
            headers.add(new Header("X-AVAST-ETEK-0", encodeBinary(etek)));

            final byte[] encBodyFinal = encBody;
            String method = request.getMethod();
            final String url = request.getUrl();
            // With no original body, none is sent, even though encBody was computed as empty.
            // Otherwise the encrypted bytes replace the body, and only fileName comes from the
            // original.
            TypedOutput body1 = (body != null ? (new TypedOutput() {
                public String mimeType() {
                    return "application/x-enc-ffl";
                }

                public long length() {
                    return encBodyFinal.length;
                }

                public void writeTo(OutputStream out) throws IOException {
                    out.write(encBodyFinal);
                }

                @Override
                public String fileName() {
                    return body.fileName();
                }
            }) : null);

            Request request1 = new Request(method, url, headers, body1);
            // Sent straight to the wrapped transport, so the encrypted request does not pass
            // through this class again.
            Response response = wrappedClient.execute(request1);

            TypedInput responseBody = response.getBody();
            long lp = 0;
            if (responseBody != null) {
                lp = responseBody.length();
            }
            log.debug("Received response with status " + response.getStatus() + "(" + response.getReason() + ") and payload size " + lp);

            // A 442 fails before any decryption, so such a reply does not need FFL headers.
            if (response.getStatus() == 442) {
                throw new ServerException("Status code 442 from server");
            }

            // The reply key is unwrapped with the client key and time used for the request.
            // getEtekFromHeaders rejects a wrong version or mode, or a missing ETEK.
            final byte[] dek = KeyDerivation.decryptKey(getEtekFromHeaders(response), key.getKey().toByteArray(), time, CryptoVersion.V2.getCode());

            byte[] rv = null;
            if (responseBody != null) {
                // The whole body is read and decrypted in memory, so the returned Response can be
                // read more than once.
                rv = CryptoVersion.V2.getCipher().decrypt(readBytes(responseBody.in()), dek);
            } else {
                rv = new byte[0];
            }

            // A 443 body is decrypted first because the server time is inside it as decimal text;
            // executeWithKey catches the resulting exception.
            if (response.getStatus() == 443) {
                long retryAfter = getServerTimeFromBody(rv);
                throw new RetryAfterException(retryAfter);
            }

            final byte[] decBody = rv;

            // Status, reason and headers pass through unchanged. Only the body is replaced with
            // the decrypted bytes, keeping the original mime type when a body existed.
            Response ret = new Response(response.getUrl(),
                    response.getStatus(),
                    response.getReason(),
                    response.getHeaders(),
                    new TypedInput() {
                        @Override
                        public String mimeType() {
                            if (responseBody != null) {
                                return responseBody.mimeType();
                            }

                            return "application/octet-stream";
                        }

                        @Override
                        public long length() {
                            return decBody.length;
                        }

                        @Override
                        public InputStream in() throws IOException {
                            return new ByteArrayInputStream(decBody);
                        }
                    });
            return ret;

        } catch (CryptoException e) {
            // Each crypto or key failure is rethrown as ApiException wrapping the cause.
            throw new ApiException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new ApiException(e);
        } catch (InvalidKeyException e) {
            throw new ApiException(e);
        } catch (CipherException e) {
            throw new ApiException(e);
        }
    }

    private ByteString generateCigt() {
        // A new SecureRandom fills all CIGT_LENGTH bytes for each call, and copyFrom gives the
        // ByteString its own copy of the array.
        SecureRandom rnd = new SecureRandom();
        byte[] b = new byte[CIGT_LENGTH];
        rnd.nextBytes(b);
        return ByteString.copyFrom(b);
    }

    private long now() throws IOException {
        // The first call builds the clock from the persisted offset and caches it; later calls
        // reuse it until updateClock replaces it.
        TimeProvider timeProvider = clockRef.get();
        if (timeProvider == null) {
            long offset = authStorage.loadTimeOffset();
            timeProvider = new OffsetClock(offset);
            clockRef.set(timeProvider);
        }

        return timeProvider.currentTime();
    }

    private void updateClock(long serverTime) throws IOException {
        // OffsetClock.remainingMillis derives the offset from the server time. It is persisted
        // before the cached clock is swapped, so other instances and later runs load the corrected
        // offset.
        long offset = OffsetClock.remainingMillis(serverTime);
        authStorage.storeTimeOffset(offset);

        OffsetClock timeProvider = new OffsetClock(offset);
        clockRef.set(timeProvider);
    }

    /**
     * Asks the server to rotate the key for the given identity, sending the key's validFrom as the
     * version. On a 200 reply the new credentials are stored for the current mode and returned.
     */
    private ClientCredentials requestNextKey(ClientIdentity appClientId, ClientCredentials key) throws IOException {
        final byte[] bytes = Protocol.NextKeyRequest.newBuilder()
                .setCigt(appClientId.getGenerationToken())
                .setClientId(appClientId.getClientId())
                .setVersion(key.getValidFrom())
                .setAppIdentity(appIdentity)
                .build().toByteArray();

        Request request = new Request("POST", nextKeyUrl(),
                null, new TypedOutput() {
            @Override
            public String mimeType() {
                return "application/octet-stream";
            }

            @Override
            public long length() {
                return bytes.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(bytes);
            }

            @Override
            public String fileName() {
                return null;
            }
        });

        Response response = wrappedClient.execute(request);

        // A 409 is reported as a protocol error naming the version sent, apart from other non-200
        // codes, which become network errors.
        if (response.getStatus() == 409) {
            closeBody(response);
            throw new ProtocolException("Conflict when requesting new key with previous version: " + key.getValidFrom());
        }

        if (response.getStatus() != 200) {
            closeBody(response);
            throw new NetworkException("Return code of AUTH service should be 200, is " + response.getStatus());
        }

        Protocol.NextKeyResponse nextKeyResponse = null;
        try {
            nextKeyResponse = Protocol.NextKeyResponse.parseFrom(response.getBody().in());
        } catch (InvalidProtocolBufferException e) {
            throw new NetworkException("Could not parse generate key GPB response", e);
        } finally {
            closeBody(response);
        }

        // Expiration is read as epoch milliseconds and used only for the log line.
        Calendar validFrom = Calendar.getInstance();
        validFrom.setTimeInMillis(nextKeyResponse.getExpiration());

        log.info("Received new AUTH key ID %s, version %s, expiration %s",
                HexUtils.toHex(nextKeyResponse.getKeyId().toByteArray()),
                nextKeyResponse.getVersion(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(validFrom.getTime()));

        ClientCredentials newClientCredentials = new ClientCredentials(nextKeyResponse.getKeyId(),
                nextKeyResponse.getKey(),
                nextKeyResponse.getVersion(),
                nextKeyResponse.getExpiration());

        storeKey(newClientCredentials);

        return newClientCredentials;
    }

    /**
     * Best-effort release of the response stream: a missing body or a failed close is ignored, so
     * the caller's own exception is the one thrown.
     */
    private void closeBody(Response response) {
        TypedInput body = response.getBody();
        if (body == null) {
            return;
        }
        try {
            body.in().close();
        } catch (IOException e) {
            // ignored
        }
    }

    /**
     * UTF-8 URL encoding turns reserved characters in ids into percent escapes, so they can sit in
     * header values.
     */
    private String encodeString(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String decodeString(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    /**
     * Reverses encodeBinary by URL-decoding first, e.g. ab%2B%2F becomes ab+/, and then
     * Base64-decoding.
     */
    private byte[] decodeBinary(String s) throws UnsupportedEncodingException {
        return Base64.decodeBase64(decodeString(s).getBytes("UTF-8"));
    }

    /**
     * Base64 output may contain +, / and =, which are then percent-encoded; for example ab+/==
     * becomes ab%2B%2F%3D%3D.
     */
    private String encodeBinary(byte[] b) throws UnsupportedEncodingException {
        return encodeString(new String(Base64.encodeBase64(b), "UTF-8"));
    }

    private byte[] getEtekFromHeaders(Response response) throws ApiException, UnsupportedEncodingException, HttpResponseException {
        String ffl_version = null;
        String ffl_mode = null;
        String etekw = null;
        // Header names are matched without case, and if a header repeats, its last value wins.
        for (Header h : response.getHeaders()) {
            if ("X-AVAST-FFL-Version".equalsIgnoreCase(h.getName())) {
                ffl_version = h.getValue();
            } else if ("X-AVAST-FFL-Mode".equalsIgnoreCase(h.getName())) {
                ffl_mode = h.getValue();
            } else if ("X-AVAST-ETEK-0".equalsIgnoreCase(h.getName())) {
                etekw = h.getValue();
            }
        }

        if (!"2".equals(ffl_version)) {
            throw new HttpResponseException("Invalid FFL version in server response: " + ffl_version, response);
        }
        // SFSR is fully accepted. SFMR is tolerated with a warning, and the single ETEK-0 header
        // is used. A missing or other mode is rejected.
        if (!"SFSR".equals(ffl_mode)) {
            if ("SFMR".equals(ffl_mode)) {
                log.warn("Ignoring all but the first recipient in SFMR mode");
            } else {
                throw new ApiException("Invalid FFL mode in server response: " + ffl_mode);
            }
        }
        if (etekw == null) {
            throw new ApiException("Missing ETEK in server response");
        }

        return decodeBinary(etekw);
    }

    /**
     * The decrypted 443 body must be plain decimal text, e.g. 12345 gives 12345L. Anything else,
     * an empty body included, becomes ApiException.
     */
    private long getServerTimeFromBody(byte[] serverTimeBytes) throws IOException {
        String serverTimeRaw = new String(serverTimeBytes, "UTF-8");
        try {
            long serverTime = Long.parseLong(serverTimeRaw);
            return serverTime;
        } catch (NumberFormatException ex) {
            throw new ApiException(ex, "Cannot parse server time from respnse");
        }
    }

    /**
     * loadKey, loadIdentity and storeKey let the mode flag choose between root and app key and
     * identity entries.
     */
    private ClientCredentials loadKey() throws IOException {
        return useRootClientId ? authStorage.loadRootKey() : authStorage.loadAppKey();
    }

    private ClientIdentity loadIdentity() throws IOException {
        return useRootClientId ? authStorage.loadRootClientId() : authStorage.loadAppClientId();
    }

    private void storeKey(ClientCredentials key) throws IOException {
        if (useRootClientId) {
            authStorage.storeNewRootKey(key);
        } else {
            authStorage.storeNewAppKey(key);
        }
    }
}
