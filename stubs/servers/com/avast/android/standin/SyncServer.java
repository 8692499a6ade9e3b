// Stand-in for the sync backend that pamcore talks to, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for pamcore's sync backend, on 127.0.0.1. pamcore finds it through the address written
 * in the certificate file it is given (files/avast.crt, e.g. "http://127.0.0.1:PORT").
 * Requests are POST /op with "key=value" lines (binary values in hex); answers use the same form,
 * lists as repeated keys. Devices of an account are kept with their approval state and the group
 * key wrapped for each device's public key; records are stored as the devices send them (sealed
 * with the group key); backups are kept under the restore code that is "e-mailed" into
 * {@link #mails}.
 */
public final class SyncServer {

    /** Maps a sign-in ticket to its account (its e-mail); by default the ticket names the account. */
    public Function<String, String> accountOfTicket = t -> t;
    /** Sent mails: recipient and text, the text carries the restore link avastpam://CODE. */
    public final List<String[]> mails = new ArrayList<>();

    private static final class Dev {
        String acct, id, name, pub, tok, code, wrap;
        boolean approved;
    }

    private static final class Account {
        long counter;
        final Map<String, String[]> records = new HashMap<>(); // gid -> {version, sealed blob or "-"}
    }

    private final Map<String, Dev> devices = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Map<String, String>> backups = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public SyncServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many records the devices of an account have sent. */
    public synchronized int records(String account) {
        Account a = accounts.get(account);
        return a == null ? 0 : a.records.size();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> in = new HashMap<>();
        List<String> pushed = new ArrayList<>();
        for (String line : body.split("\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) continue;
            if (line.startsWith("r=")) pushed.add(line.substring(2));
            else in.put(line.substring(0, eq), line.substring(eq + 1));
        }
        StringBuilder out = new StringBuilder();
        int status;
        synchronized (this) {
            status = answer(ex.getRequestURI().getPath().substring(1), in, pushed, out);
        }
        byte[] bytes = (out.length() == 0 ? "status=" + status + "\n" : out.toString()).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private int answer(String op, Map<String, String> in, List<String> pushed, StringBuilder out) {
        if (op.equals("register")) {
            String acct = in.get("tk") == null ? null : accountOfTicket.apply(in.get("tk"));
            if (acct == null || in.get("id") == null || in.get("pub") == null) return 403;
            Dev d = new Dev();
            d.acct = acct;
            d.id = in.get("id");
            d.name = in.getOrDefault("name", "");
            d.pub = in.get("pub");
            d.tok = hex(16);
            d.code = String.valueOf(100000 + random.nextInt(900000));
            d.approved = devices.values().stream().noneMatch(o -> o.acct.equals(acct) && o.approved && !o.id.equals(d.id));
            devices.put(d.id, d);
            accounts.computeIfAbsent(acct, a -> new Account());
            out.append("tok=").append(d.tok).append("\ncode=").append(d.code).append("\napproved=").append(d.approved ? 1 : 0).append('\n');
            return 200;
        }
        // every other call comes from a registered device
        Dev me = devices.get(in.get("dev"));
        if (me == null || !me.tok.equals(in.get("tok"))) return 403;
        Account acct = accounts.get(me.acct);
        switch (op) {
            case "unregister":
                devices.remove(me.id);
                return 200;
            case "devices":
            case "pending":
                if (op.equals("pending") && !me.approved) return 403;
                for (Dev d : devices.values()) {
                    if (d.acct.equals(me.acct) && d.approved == op.equals("devices")) {
                        out.append("d=").append(d.id).append(' ').append(d.code).append(' ').append(d.pub).append(' ').append(d.name).append('\n');
                    }
                }
                return 200;
            case "approve":
            case "remove": {
                Dev t = devices.get(in.get("target"));
                if (!me.approved || t == null || !t.acct.equals(me.acct)) return 403;
                if (op.equals("remove")) {
                    devices.remove(t.id);
                } else if (in.get("wrap") != null) {
                    t.wrap = in.get("wrap");
                    t.approved = true;
                } else {
                    return 400;
                }
                return 200;
            }
            case "sync": {
                out.append("approved=").append(me.approved ? 1 : 0).append('\n');
                if (!me.approved) return 200;
                if (me.wrap != null) out.append("wrap=").append(me.wrap).append('\n');
                for (String p : pushed) {  // "gid blob": the last writer wins
                    String[] f = p.split(" ", 2);
                    if (f.length == 2) acct.records.put(f[0], new String[] {String.valueOf(++acct.counter), f[1]});
                }
                long since = Long.parseLong(in.getOrDefault("since", "0"));
                for (Map.Entry<String, String[]> r : acct.records.entrySet()) {
                    if (Long.parseLong(r.getValue()[0]) > since) out.append("r=").append(r.getKey()).append(' ').append(r.getValue()[1]).append('\n');
                }
                out.append("now=").append(acct.counter).append('\n');
                return 200;
            }
            case "backup": {
                if (!me.approved) return 403;
                String code = hex(12);
                Map<String, String> b = new HashMap<>(in);
                b.put("acct", me.acct);
                backups.put(code, b);
                mails.add(new String[] {me.acct, "Restore your vault on a new device: avastpam://" + code});
                return 200;
            }
            case "restore": {
                Map<String, String> b = backups.get(in.getOrDefault("code", "").replaceAll(".*/", ""));
                Dev bak = b == null ? null : devices.get(b.get("dev"));
                if (bak == null || !b.get("acct").equals(me.acct) || bak.wrap == null) return 404;
                for (String k : new String[] {"dev", "tok", "salt", "login", "priv"}) out.append(k).append('=').append(b.get(k)).append('\n');
                out.append("wrap=").append(bak.wrap).append('\n');
                return 200;
            }
            default:
                return 404;
        }
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
