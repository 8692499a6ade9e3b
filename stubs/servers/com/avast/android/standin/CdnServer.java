// Stand-in for the CDN serving the service catalogue and its icons, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the CDN of the service catalogue, on 127.0.0.1. The app finds it through the
 * resource string catalog_cdn_url (e.g. "http://127.0.0.1:PORT/tools/pam/cdn"). GET .../pam.json
 * answers the catalogue it holds (json_version, update_frequency, services: url, name, icon_url,
 * login_url, version, popular, package_name, alternative_name); GET .../NAME answers a file it
 * holds (the icons), else 404. Every change to the catalogue raises json_version.
 */
public final class CdnServer {

    private final Map<String, Map<String, Object>> services = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int jsonVersion;
    private final HttpServer server;

    public CdnServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the service of this domain; its icon (if any) is held under iconFile. */
    public synchronized void putService(String url, String name, String iconFile, byte[] icon, int version,
                                        boolean popular, List<String> packageNames, List<String> alternativeNames) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("url", url);
        s.put("name", name);
        s.put("icon_url", iconFile == null ? null : "icons/" + iconFile);
        s.put("login_url", "https://" + url + "/login");
        s.put("version", version);
        s.put("popular", popular ? 1 : 0);
        s.put("package_name", packageNames);
        s.put("alternative_name", alternativeNames);
        services.put(url, s);
        if (iconFile != null) files.put(iconFile, icon);
        jsonVersion++;
    }

    public synchronized void removeService(String url) {
        if (services.remove(url) != null) jsonVersion++;
    }

    public synchronized int getJsonVersion() {
        return jsonVersion;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        synchronized (this) {
            if (name.equals("pam.json")) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("json_version", jsonVersion);
                json.put("update_frequency", 24 * 60 * 60 * 1000);
                json.put("services", new ArrayList<>(services.values()));
                body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                body = files.get(name);
            }
        }
        if (body == null || !ex.getRequestMethod().equals("GET")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
