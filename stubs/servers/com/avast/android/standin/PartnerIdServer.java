// Stand-in for the partner id server, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.di.PartnerIdMessages;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the partner ID service on 127.0.0.1: POST / with an FFL-sealed
 * PartnerIdMessages.Request; a partner id sent with it is kept for the device, and the answer
 * (Response) carries the one kept for the device. The app finds it through its
 * partner_id_server_url setting.
 */
public final class PartnerIdServer {

    /** Partner id by device id. */
    public final Map<String, String> partnerIds = new HashMap<>();
    private final FflServer ffl;
    private final HttpServer server;

    public PartnerIdServer(int port, FflServer ffl) throws IOException {
        this.ffl = ffl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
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
        PartnerIdMessages.Request request = PartnerIdMessages.Request.PARSER.parseFrom(o.body);
        PartnerIdMessages.Response.Builder response = PartnerIdMessages.Response.newBuilder();
        synchronized (this) {
            if (!request.getPartnerId().isEmpty()) {
                partnerIds.put(request.getDeviceId(), request.getPartnerId());
            }
            String kept = partnerIds.get(request.getDeviceId());
            if (kept != null) {
                response.setPartnerId(kept);
            }
        }
        ffl.reply(ex, o, response.build().toByteArray());
    }
}
