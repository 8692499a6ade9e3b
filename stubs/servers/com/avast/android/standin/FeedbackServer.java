// Stand-in for the feedback server, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the feedback backend, on 127.0.0.1. The app finds it through the resource string
 * feedback_server_url (e.g. "http://127.0.0.1:PORT/feedback"). Every POST body (the JSON of one
 * feedback message) is kept in {@link #received} and answered 200; other methods get 405.
 */
public final class FeedbackServer {

    /** The bodies received, oldest first. */
    public final List<String> received = new ArrayList<>();
    private final HttpServer server;

    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 405;
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (received) {
                received.add(body);
                received.notifyAll();
            }
            status = 200;
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** Waits up to timeoutMillis until at least count bodies have arrived. */
    public List<String> await(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (received.size() < count && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(received);
        }
    }
}
