// Stand-in for Facebook's Graph API (the me call of Facebook sign-in), run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for Facebook's Graph API on 127.0.0.1 (HTTPS, as the SDK only speaks HTTPS to
 * "https://graph." + FacebookSdk's domain setting): it keeps the users it is given and the access
 * tokens it issues for them ({@link #logIn}), and answers GET /VERSION/me?fields=email with the
 * user's id and e-mail. {@link #getDomain()} is the value for FacebookSdk.setFacebookDomain
 * ("graph.user@127.0.0.1:PORT" is parsed as host 127.0.0.1); {@link #getTrust()} is its
 * self-signed certificate, for the device to trust. The ID stand-in checks tokens with
 * {@link #emailOfToken}.
 */
public final class FacebookServer {

    private final Map<String, String> emailOfToken = new HashMap<>();
    private final HttpsServer server;
    private final SSLContext trust;

    public FacebookServer(int port) throws Exception {
        File store = File.createTempFile("graph", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "graph", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "standin".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        trust = SSLContext.getInstance("TLS");
        trust.init(null, tmf.getTrustManagers(), null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public String getDomain() {
        return "user@127.0.0.1:" + server.getAddress().getPort();
    }

    public SSLContext getTrust() {
        return trust;
    }

    public void stop() {
        server.stop(0);
    }

    /** Logs the user with this e-mail in and returns the access token issued for them. */
    public synchronized String logIn(String email) {
        String token = UUID.randomUUID().toString().replace("-", "");
        emailOfToken.put(token, email);
        return token;
    }

    public synchronized String emailOfToken(String token) {
        return emailOfToken.get(token);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String p : (query == null ? "" : query).split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.put(p.substring(0, eq), java.net.URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
        }
        String email = ex.getRequestURI().getPath().endsWith("/me") ? emailOfToken(q.get("access_token")) : null;
        String body = email == null
                ? "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}"
                : "{\"id\":\"" + Integer.toUnsignedString(email.hashCode()) + "\""
                        + (q.getOrDefault("fields", "").contains("email") ? ",\"email\":\"" + email + "\"" : "") + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(email == null ? 400 : 200, bytes.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
