// Stand-in for the FFL auth server (client registration and keys), run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.common.Protocol;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the FFL auth server on 127.0.0.1: POST /V2/REG registers a root client id or,
 * with the root's id and CIGT as proof, an app client id under it (the root id + a suffix);
 * POST /V2/KEY hands out the next key of a client. The app finds it through the Ffl2Config auth
 * server setting ("http://127.0.0.1:PORT"). Other stand-ins reached through the FFL client
 * open its encrypted requests with {@link #open} and answer with {@link #reply}: the body is
 * AES-GCM (12-byte IV first) under a one-request key, which travels as the ETEK, encrypted under
 * HMAC-SHA256(client key, request time 8 bytes BE + version 2 as 4 bytes BE).
 */
public final class FflServer {

    private static final class Client {
        String id;
        ByteString cigt, keyId, key;
        long version;
    }

    /** An opened request: the plain body, the client it came from and what the answer needs. */
    public static final class Opened {
        public String clientId;
        public byte[] body;
        long time;
        byte[] key;
    }

    private final Map<String, Client> clients = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public FflServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/V2/REG", ex -> answer(ex, true));
        server.createContext("/V2/KEY", ex -> answer(ex, false));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex, boolean register) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        byte[] out = null;
        synchronized (this) {
            if (register) {
                Protocol.RegisterRequest req = Protocol.RegisterRequest.parseFrom(new ByteArrayInputStream(in));
                Client root = clients.get(req.getProof().getClientId());
                if (req.getProof().getClientId().isEmpty() || root != null && root.cigt.equals(req.getProof().getCigt())) {
                    Client c = new Client();
                    c.id = (root == null ? "" : root.id + ".") + hex(8);
                    c.cigt = req.getCigt();
                    newKey(c);
                    clients.put(c.id, c);
                    out = Protocol.RegisterResponse.newBuilder().setClientId(c.id).setKeyId(c.keyId).setKey(c.key)
                            .setVersion(c.version).setExpiration(System.currentTimeMillis() + 86400000L).build().toByteArray();
                }
            } else {
                Protocol.NextKeyRequest req = Protocol.NextKeyRequest.parseFrom(new ByteArrayInputStream(in));
                Client c = clients.get(req.getClientId());
                if (c != null && c.cigt.equals(req.getCigt())) {
                    if (req.getVersion() != c.version) {
                        send(ex, 409, new byte[0]);
                        return;
                    }
                    newKey(c);
                    out = Protocol.NextKeyResponse.newBuilder().setKeyId(c.keyId).setKey(c.key).setVersion(c.version)
                            .setExpiration(System.currentTimeMillis() + 86400000L).build().toByteArray();
                }
            }
        }
        send(ex, out == null ? 403 : 200, out == null ? new byte[0] : out);
    }

    private void newKey(Client c) {
        c.keyId = ByteString.copyFrom(bytes(16));
        c.key = ByteString.copyFrom(bytes(32));
        c.version++;
    }

    /** Opens an FFL request; null when its client or key is unknown or it does not decrypt. */
    public synchronized Opened open(HttpExchange ex) throws IOException {
        Client c = clients.get(header(ex, "X-AVAST-Client-Id-0"));
        String keyId = header(ex, "X-AVAST-Key-Id-0");
        if (c == null || keyId == null || !c.keyId.equals(ByteString.copyFrom(Base64.getDecoder().decode(keyId)))) {
            return null;
        }
        Opened o = new Opened();
        o.clientId = c.id;
        o.key = c.key.toByteArray();
        o.time = Long.parseLong(header(ex, "X-AVAST-Request-Time"));
        try {
            byte[] dek = gcm(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(header(ex, "X-AVAST-ETEK-0")), kek(o));
            byte[] body = ex.getRequestBody().readAllBytes();
            o.body = body.length == 0 ? body : gcm(Cipher.DECRYPT_MODE, body, dek);
        } catch (GeneralSecurityException e) {
            return null;
        }
        return o;
    }

    /** Answers an opened request with the body sealed under a fresh one-request key. */
    public void reply(HttpExchange ex, Opened o, byte[] plain) throws IOException {
        byte[] dek = bytes(32);
        try {
            String etek = Base64.getEncoder().encodeToString(gcm(Cipher.ENCRYPT_MODE, dek, kek(o)));
            ex.getResponseHeaders().add("X-AVAST-FFL-Version", "2");
            ex.getResponseHeaders().add("X-AVAST-FFL-Mode", "SFSR");
            ex.getResponseHeaders().add("X-AVAST-ETEK-0", URLEncoder.encode(etek, "UTF-8"));
            send(ex, 200, gcm(Cipher.ENCRYPT_MODE, plain, dek));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String header(HttpExchange ex, String name) throws IOException {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? null : URLDecoder.decode(v, "UTF-8");
    }

    private static byte[] kek(Opened o) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(o.key, "HmacSHA256"));
        return mac.doFinal(ByteBuffer.allocate(12).putLong(o.time).putInt(2).array());
    }

    private byte[] gcm(int mode, byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.DECRYPT_MODE) {
            c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
            return c.doFinal(data, 12, data.length - 12);
        }
        byte[] iv = bytes(12);
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = c.doFinal(data);
        byte[] out = Arrays.copyOf(iv, 12 + ct.length);
        System.arraycopy(ct, 0, out, 12, ct.length);
        return out;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String hex(int n) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes(n)) s.append(String.format("%02x", x));
        return s.toString();
    }
}
