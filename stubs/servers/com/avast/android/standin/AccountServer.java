// Stand-in for the account ID API and Thor device API servers, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.di.Envelope;
import com.avast.id.proto.IdAvastServerProtoV2.Account;
import com.avast.id.proto.IdAvastServerProtoV2.CaptchaAnswer;
import com.avast.id.proto.IdAvastServerProtoV2.CaptchaRequiredResponse;
import com.avast.id.proto.IdAvastServerProtoV2.CreateAccountRequest;
import com.avast.id.proto.IdAvastServerProtoV2.CreateAccountResponse;
import com.avast.id.proto.IdAvastServerProtoV2.GetUserRequest;
import com.avast.id.proto.IdAvastServerProtoV2.GetUserResponse;
import com.avast.id.proto.IdAvastServerProtoV2.LoginToAccountRequest;
import com.avast.id.proto.IdAvastServerProtoV2.LoginToAccountResponse;
import com.avast.id.proto.IdAvastServerProtoV2.RevokeTicketRequest;
import com.avast.id.proto.IdAvastServerProtoV2.RevokeTicketResponse;
import com.avast.id.proto.IdAvastServerProtoV2.Ticket;
import com.avast.thor.connect.proto.DeviceConnect;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the account ID API (/pub/v1/createAccount, loginToAccount, getUser, revokeTicket)
 * and the Thor device API (/v1/connect, /v1/disconnect, /v1/device/users) on 127.0.0.1; the app
 * finds both through its account_id_api_url / account_thor_api_url settings. Requests arrive
 * FFL-sealed (opened by the {@link FflServer} that registered the client) around a vaar
 * Envelope.Request whose payload is the protobuf request; answers are an Envelope.Response with
 * the vaar status (0 = ok; sign-in 100 wrong credentials, 102 captcha; sign-up 100 e-mail used,
 * 101 bad user name, 102 bad password, 105 captcha) and the protobuf answer. Accounts, tickets
 * and the accounts connected on each device (by FFL root client id) are kept as they are sent.
 * Google one-time tokens "google-otc:EMAIL:RANDOM" (GoogleSignInStandIn) are taken once each;
 * Facebook tokens are checked with {@link #facebookEmailOfToken}. Captcha pictures are served at
 * GET /captcha/ID as the text to type.
 */
public final class AccountServer {

    /** When set, the next sign-in or sign-up is answered with a captcha until one is answered. */
    public boolean askCaptcha;
    /** The e-mail the Facebook Graph gives for an access token, null for an unknown token. */
    public Function<String, String> facebookEmailOfToken = t -> null;

    private static final class Acct {
        String uuid, email, password;
    }

    private final FflServer ffl;
    private final Map<String, Acct> accounts = new HashMap<>(); // by e-mail
    private final Map<String, String[]> tickets = new HashMap<>(); // ticket -> {type, uuid}
    private final Map<String, Set<String>> deviceUsers = new HashMap<>(); // client id -> uuids
    private final Map<String, String> captchas = new HashMap<>(); // id -> text
    private final Set<String> usedTokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int status;

    public AccountServer(int port, FflServer ffl) throws IOException {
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

    /** The e-mail of the account a ticket was issued for (e.g. for the sync stand-in), or null. */
    public synchronized String emailOfTicket(String ticket) {
        String[] t = tickets.get(ticket);
        for (Acct a : accounts.values()) {
            if (t != null && a.uuid.equals(t[1])) return a.email;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/captcha/")) {
            String text = captchas.get(path.substring(9));
            FflServer.send(ex, text == null ? 404 : 200, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        FflServer.Opened o = ffl.open(ex);
        if (o == null) {
            FflServer.send(ex, 403, new byte[0]);
            return;
        }
        InputStream in = new ByteArrayInputStream(Envelope.Request.parseFrom(new ByteArrayInputStream(o.body)).getPayload().toByteArray());
        MessageLite out;
        synchronized (this) {
            status = 0;
            out = answer(path, in, o.clientId);
        }
        Envelope.Response.Builder r = Envelope.Response.newBuilder().setStatus(status)
                .addHeaders(Envelope.Header.newBuilder().setName("Content-Type").setValue("application/octet-stream").build());
        if (out != null) r.setPayload(out.toByteString());
        ffl.reply(ex, o, r.build().toByteArray());
    }

    private MessageLite answer(String path, InputStream in, String device) throws IOException {
        switch (path) {
            case "/pub/v1/createAccount": {
                CreateAccountRequest req = CreateAccountRequest.parseFrom(in);
                String email = req.getEmailCredentials().getUsername();
                if (!captchaPassed(req.getCaptchaAnswer())) return captcha(105);
                if (accounts.containsKey(email)) return fail(100);
                if (!email.contains("@")) return fail(101);
                if (req.getEmailCredentials().getPassword().isEmpty()) return fail(102);
                account(email).password = req.getEmailCredentials().getPassword();
                return CreateAccountResponse.getDefaultInstance();
            }
            case "/pub/v1/loginToAccount": {
                LoginToAccountRequest req = LoginToAccountRequest.parseFrom(in);
                if (!captchaPassed(req.getCaptchaAnswer())) return captcha(102);
                Acct a = null;
                if (req.hasEmailCredentials()) {
                    Acct e = accounts.get(req.getEmailCredentials().getUsername());
                    if (e != null && e.password != null && e.password.equals(req.getEmailCredentials().getPassword())) a = e;
                } else if (req.hasAuidCredentials()) {
                    for (Acct e : accounts.values()) if (e.uuid.equals(req.getAuidCredentials().getAuid())) a = e;
                } else if (req.hasGoogleCredentials()) {
                    String email = googleEmail(req.getGoogleCredentials().getOneTimeTokenCredentials().getOneTimeToken());
                    if (email != null) a = account(email);
                } else if (req.hasFacebookCredentials()) {
                    String email = facebookEmailOfToken.apply(req.getFacebookCredentials().getToken());
                    if (email != null) a = account(email);
                }
                if (a == null) return fail(100);
                LoginToAccountResponse.Builder b = LoginToAccountResponse.newBuilder()
                        .setAccount(Account.newBuilder().setUuid(a.uuid).setPrimaryEmail(a.email).build());
                for (String type : req.getTicketTypesToGenerateList()) {
                    String t = hex();
                    tickets.put(t, new String[] {type, a.uuid});
                    b.addTickets(Ticket.newBuilder().setType(type).setTicket(t).build());
                }
                return b.build();
            }
            case "/pub/v1/getUser": {
                String email = googleEmail(GetUserRequest.parseFrom(in).getGoogleCredentials().getOneTimeTokenCredentials().getOneTimeToken());
                if (email == null || !accounts.containsKey(email)) return fail(100);
                Acct a = accounts.get(email);
                return GetUserResponse.newBuilder().setAccount(Account.newBuilder().setUuid(a.uuid).setPrimaryEmail(a.email).build()).build();
            }
            case "/pub/v1/revokeTicket":
                return tickets.remove(RevokeTicketRequest.parseFrom(in).getTicket()) == null ? fail(100) : RevokeTicketResponse.getDefaultInstance();
            case "/v1/connect": {
                String[] t = tickets.get(DeviceConnect.DeviceConnectRequest.parseFrom(in).getPairTicket());
                if (t == null || !t[0].equalsIgnoreCase("PART")) return fail(100);
                deviceUsers.computeIfAbsent(device, d -> new LinkedHashSet<>()).add(t[1]);
                return DeviceConnect.DeviceConnectResponse.getDefaultInstance();
            }
            case "/v1/disconnect": {
                Set<String> users = deviceUsers.get(device);
                if (users == null || !users.remove(DeviceConnect.DeviceLogoutRequest.parseFrom(in).getUuid())) return fail(100);
                return DeviceConnect.DeviceLogoutResponse.getDefaultInstance();
            }
            case "/v1/device/users": {
                DeviceConnect.DeviceUsersResponse.Builder b = DeviceConnect.DeviceUsersResponse.newBuilder();
                for (Acct a : accounts.values()) {
                    if (deviceUsers.getOrDefault(device, new HashSet<>()).contains(a.uuid)) {
                        b.addDeviceUser(DeviceConnect.UserWithRole.newBuilder().setUuid(a.uuid).setPrimaryEmail(a.email).build());
                    }
                }
                return b.build();
            }
            default:
                return fail(404);
        }
    }

    private boolean captchaPassed(CaptchaAnswer answer) {
        if (!askCaptcha) return true;
        String text = captchas.remove(answer.getId());
        askCaptcha = text == null || !text.equals(answer.getAnswer());
        return !askCaptcha;
    }

    private MessageLite captcha(int code) {
        String id = hex();
        captchas.put(id, Integer.toString(1000 + random.nextInt(9000)));
        status = code;
        return CaptchaRequiredResponse.newBuilder().setId(id).setPictureUrl(getUrl() + "/captcha/" + id).build();
    }

    private MessageLite fail(int code) {
        status = code;
        return null;
    }

    private String googleEmail(String token) {
        String[] f = token.split(":");
        return f.length == 3 && f[0].equals("google-otc") && usedTokens.add(token) ? f[1] : null;
    }

    private Acct account(String email) {
        return accounts.computeIfAbsent(email, e -> {
            Acct a = new Acct();
            a.uuid = UUID.randomUUID().toString();
            a.email = e;
            return a;
        });
    }

    private String hex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
