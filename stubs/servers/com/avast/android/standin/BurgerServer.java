// Stand-in for the Burger usage-telemetry server, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.di.BurgerProtos.BurgerEvent;
import com.avast.android.passwordmanager.di.BurgerProtos.BurgerRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the usage telemetry (Burger) receiver on 127.0.0.1: POST /receive3 with a
 * BurgerRequest protobuf; keeps its events and answers 200 "Receiver-Ack". The app finds it
 * through its burger_analytics_url settings.
 */
public final class BurgerServer {

    public final List<BurgerEvent> events = new ArrayList<>();
    private final HttpServer server;

    public BurgerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/receive3", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        BurgerRequest request = BurgerRequest.PARSER.parseFrom(ex.getRequestBody().readAllBytes());
        synchronized (this) {
            events.addAll(request.getEventList());
        }
        byte[] ack = "Receiver-Ack".getBytes(StandardCharsets.ISO_8859_1);
        ex.sendResponseHeaders(200, ack.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(ack);
        }
    }
}
