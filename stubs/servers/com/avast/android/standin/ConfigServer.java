// Stand-in for the remote configuration (Shepherd) server, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stands in for the remote configuration (Shepherd) server on 127.0.0.1: POST /config publishes
 * a configuration (the AppConfig protobuf), GET /config serves the one published last (404
 * before any). The app finds it through its shepherd_config_url setting.
 */
public final class ConfigServer {

    public int downloads;
    private byte[] config;
    private final HttpServer server;

    public ConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        if ("POST".equals(ex.getRequestMethod())) {
            config = ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(204, -1);
        } else if (config == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            downloads++;
            ex.sendResponseHeaders(200, config.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(config);
            }
        }
        ex.close();
    }
}
