// Stand-in for the AirBond server, run on 127.0.0.1 by the tests and the start.
package com.avast.android.standin;

import com.avast.android.passwordmanager.di.ActivationProto;
import com.avast.android.passwordmanager.di.AirBondProto;
import com.avast.android.passwordmanager.di.TransactionProto;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the AirBond server on 127.0.0.1 (the app's airbond_server_url); requests come
 * FFL-sealed (opened by the {@link FflServer} that registered the client). A computer asks for a
 * pairing ({@link #startActivation}: the "activationId&otp" its QR code shows) and for the
 * confirmation of a transaction ({@link #addTransaction}). The phone then posts
 * /api/v1/powerauth/prepareActivation (its P-256 key under the OTP; answered with the server's key
 * under the OTP, signed by the master key whose public half is the app's airbond_master_key), then
 * /api/v1/airbond/create (its slot hash keys under the ECDH shared key), and per transaction
 * /api/v1/vault/transaction/detail and /api/v1/vault/transaction/signature, which is checked
 * against the device's raised slot hash key.
 */
public final class AirBondServer {

    /** PKCS#8 of the master key; the app's airbond_master_key holds its public half. */
    private static final String MASTER_KEY =
            "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCAwi1S7BBE4dXkLCj1QlN3K72HNCmW95Sh2D3po+b7inw==";

    /** A device being paired or paired, by activation id. */
    public static final class Device {
        public String deviceModel, packageName, aba, registrationId, key;
        byte[] otp, sharedKey, shkN, shkR;
    }

    /** A transaction awaiting confirmation; approved stays null until a signature comes. */
    public static final class Transaction {
        public final Map<String, String> fields;
        final String nonce = UUID.randomUUID().toString();
        public Boolean approved;

        Transaction(Map<String, String> fields) {
            this.fields = fields;
        }
    }

    public final Map<String, Device> devices = new HashMap<>();
    public final Map<String, Transaction> transactions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final FflServer ffl;
    private final HttpServer server;

    public AirBondServer(int port, FflServer ffl) throws IOException {
        Security.addProvider(new BouncyCastleProvider());
        this.ffl = ffl;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A new pairing: returns the QR payload, the activation id and the Base64 16-byte OTP. */
    public synchronized String startActivation() {
        Device d = new Device();
        d.otp = bytes(16);
        String id = UUID.randomUUID().toString();
        devices.put(id, d);
        return id + "&" + Base64.getEncoder().encodeToString(d.otp);
    }

    /** A transaction for the paired devices to confirm; returns its id. */
    public synchronized String addTransaction(Map<String, String> fields) {
        String id = UUID.randomUUID().toString();
        transactions.put(id, new Transaction(fields));
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        FflServer.Opened o = ffl.open(ex);
        byte[] out;
        try {
            out = o == null ? null : answer(ex.getRequestURI().getPath(), o.body);
        } catch (GeneralSecurityException e) {
            out = null;
        }
        if (out == null) {
            ex.sendResponseHeaders(o == null ? 401 : 400, -1);
            ex.close();
        } else {
            ffl.reply(ex, o, out);
        }
    }

    private synchronized byte[] answer(String path, byte[] body) throws IOException, GeneralSecurityException {
        switch (path) {
            case "/api/v1/powerauth/prepareActivation": {
                ActivationProto.PrepareActivationRequest req = ActivationProto.PrepareActivationRequest.PARSER.parseFrom(body);
                Device d = devices.get(req.getActivationId());
                if (d == null || d.sharedKey != null) {
                    return null;
                }
                ECNamedCurveParameterSpec p256 = ECNamedCurveTable.getParameterSpec("secp256r1");
                byte[] point = aes(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", d.otp, req.getPublicKey().toByteArray());
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC", "SC");
                g.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = g.generateKeyPair();
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH", "SC");
                agreement.init(pair.getPrivate());
                agreement.doPhase(KeyFactory.getInstance("EC", "SC")
                        .generatePublic(new ECPublicKeySpec(p256.getCurve().decodePoint(point), p256)), true);
                byte[] secret = agreement.generateSecret();
                d.sharedKey = new byte[16];
                for (int i = 0; i < 16; i++) {
                    d.sharedKey[i] = (byte) (secret[i] ^ secret[16 + i]);
                }
                d.deviceModel = req.getDeviceModel();
                byte[] serverKey = aes(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", d.otp,
                        ((ECPublicKey) pair.getPublic()).getQ().getEncoded(false));
                Signature signer = Signature.getInstance("SHA256withECDSA");
                signer.initSign(KeyFactory.getInstance("EC").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(MASTER_KEY))));
                signer.update(serverKey);
                return ActivationProto.PrepareActivationResponse.newBuilder().setServerKey(ByteString.copyFrom(serverKey))
                        .setServerSignature(ByteString.copyFrom(signer.sign())).build().toByteArray();
            }
            case "/api/v1/airbond/create": {
                AirBondProto.CreateAirBondRequest req = AirBondProto.CreateAirBondRequest.PARSER.parseFrom(body);
                Device d = devices.get(req.getSid());
                if (d == null || d.sharedKey == null || d.registrationId != null) {
                    return null;
                }
                d.shkN = aes(Cipher.DECRYPT_MODE, "AES/ECB/NoPadding", d.sharedKey, Base64.getDecoder().decode(req.getShkN()));
                d.shkR = aes(Cipher.DECRYPT_MODE, "AES/ECB/NoPadding", d.sharedKey, Base64.getDecoder().decode(req.getShkR()));
                d.aba = req.getAba();
                d.packageName = req.getPackageName();
                d.registrationId = UUID.randomUUID().toString();
                d.key = Base64.getEncoder().encodeToString(bytes(16));
                return AirBondProto.CreateAirBondResponse.newBuilder().setRegistrationId(d.registrationId).setKey(d.key)
                        .build().toByteArray();
            }
            case "/api/v1/vault/transaction/detail": {
                String id = TransactionProto.TransactionDetailRequest.PARSER.parseFrom(body).getTransactionId();
                Transaction t = transactions.get(id);
                if (t == null) {
                    return null;
                }
                TransactionProto.TransactionResponse.Builder b = TransactionProto.TransactionResponse.newBuilder()
                        .setTransactionId(id).setNonce(t.nonce);
                for (Map.Entry<String, String> f : t.fields.entrySet()) {
                    b.addFields(TransactionProto.TransactionResponse.TransactionResponseField.newBuilder()
                            .setName(f.getKey()).setValue(f.getValue()).build());
                }
                return b.build().toByteArray();
            }
            case "/api/v1/vault/transaction/signature": {
                TransactionProto.TransactionSignatureRequest req = TransactionProto.TransactionSignatureRequest.PARSER.parseFrom(body);
                Transaction t = transactions.get(req.getTransactionId());
                Device d = null;
                for (Device each : devices.values()) {
                    if (req.getNonce().equals(each.registrationId)) {
                        d = each;
                    }
                }
                boolean ok = t != null && t.approved == null && d != null
                        && Arrays.equals(expectedSignature(t, d.shkR), req.getSignature().toByteArray());
                if (ok) {
                    t.approved = true;
                }
                return TransactionProto.TransactionSignatureResponse.newBuilder().setResult(ok).setStatus(ok ? 0 : 1)
                        .build().toByteArray();
            }
            default:
                return null;
        }
    }

    /**
     * c = the first 16 bytes of SHA-1 over the sorted, URL-encoded fields and the nonce as
     * "__airbondRandomChallenge"; the answer is AES_shkR(c ^ AES_shkR(zeros)) ^ c.
     */
    private static byte[] expectedSignature(Transaction t, byte[] shkR) throws IOException, GeneralSecurityException {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> f : new TreeMap<>(t.fields).entrySet()) {
            data.append(URLEncoder.encode(f.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(f.getValue(), "UTF-8")).append('&');
        }
        data.append("__airbondRandomChallenge=").append(URLEncoder.encode(t.nonce, "UTF-8"));
        byte[] c = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(data.toString().getBytes("UTF-8")), 16);
        byte[] swhc = aes(Cipher.ENCRYPT_MODE, "AES/ECB/NoPadding", shkR, new byte[16]);
        byte[] x = new byte[16];
        for (int i = 0; i < 16; i++) {
            x[i] = (byte) (c[i] ^ swhc[i]);
        }
        byte[] r = aes(Cipher.ENCRYPT_MODE, "AES/ECB/NoPadding", shkR, x);
        for (int i = 0; i < 16; i++) {
            r[i] ^= c[i];
        }
        return r;
    }

    private static byte[] aes(int mode, String transformation, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
