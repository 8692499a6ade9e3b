// Stand-in for the translation server behind the rating dialog, run on 127.0.0.1 by the tests and the start.
// It translates nothing: every text comes back as its own translation.
package com.avast.android.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the translation service, on 127.0.0.1. The app finds it through the resource
 * string translate_server_url (e.g. "http://127.0.0.1:PORT"). GET /api/translate?to=LANG&text=TEXT
 * answers {"text", "translationText"} with the text sent as its own translation. Every text asked
 * is kept in {@link #asked}.
 */
public final class TranslationServer {

    /** The texts asked for, as "LANG:TEXT", oldest first. */
    public final List<String> asked = new ArrayList<>();
    private final HttpServer server;

    public TranslationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/translate", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        synchronized (this) {
            asked.add(q.get("to") + ":" + q.get("text"));
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("text", q.get("text"));
        answer.put("translationText", q.get("text"));
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
