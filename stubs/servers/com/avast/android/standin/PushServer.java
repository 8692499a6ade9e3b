// Stand-in for the push registration and heartbeat servers, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.di.PushProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the push registration server and the heartbeat server on 127.0.0.1: POST
 * /client/registration (PushProto.RegistrationRequest) and POST / (PushProto.HeartBeatRequest,
 * at the "heartbeatServer" a push names), both FFL-sealed (opened by the {@link FflServer} that
 * registered the client); each is kept and answered with an empty body. The app finds it through
 * its push_server_url setting.
 */
public final class PushServer {

    public final List<PushProto.RegistrationRequest> registrations = new ArrayList<>();
    public final List<PushProto.HeartBeatRequest> heartbeats = new ArrayList<>();
    private final FflServer ffl;
    private final HttpServer server;

    public PushServer(int port, FflServer ffl) throws IOException {
        this.ffl = ffl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        FflServer.Opened o = ffl.open(ex);
        if (o == null) {
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        synchronized (this) {
            if (ex.getRequestURI().getPath().equals("/client/registration")) {
                registrations.add(PushProto.RegistrationRequest.PARSER.parseFrom(o.body));
            } else {
                heartbeats.add(PushProto.HeartBeatRequest.PARSER.parseFrom(o.body));
            }
        }
        ffl.reply(ex, o, new byte[0]);
    }
}
