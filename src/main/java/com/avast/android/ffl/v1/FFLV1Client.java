/*
 * Wraps another Retrofit Client so each request body is encrypted and each response body
 * decrypted. execute takes a fresh sequence number, loads credentials (registering a new key with
 * the auth server when isAuthKeyExpired says so), derives the IV from the refresh token and that
 * number, encrypts the body and adds sequence-number and key-id headers, then decrypts the reply
 * with the same IV. Registration goes straight to the wrapped client and its result is saved
 * through keyStorage. Atomic counters give concurrent calls distinct values.
 */
package com.avast.android.ffl.v1;

import com.avast.android.passwordmanager.di.ApiException;
import com.avast.android.passwordmanager.di.AuthClient;
import com.avast.android.passwordmanager.di.AuthProtos.Identity;
import com.avast.android.passwordmanager.di.AuthProtos.KeyRequest;
import com.avast.android.passwordmanager.di.AuthProtos.RegisterRequest;
import com.avast.android.passwordmanager.di.AuthProtos.RegisterResponse;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.avast.android.passwordmanager.di.CredentialStorage;
import com.avast.android.passwordmanager.di.CryptoException;
import com.avast.android.passwordmanager.di.ExpiringCredentials;
import com.avast.android.passwordmanager.di.HexUtils;
import com.avast.android.passwordmanager.di.Logger2;
import com.avast.android.passwordmanager.di.Protocol;
import com.avast.android.passwordmanager.di.ProtocolException;
import com.avast.android.passwordmanager.di.WrappedIOException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * A {@link Client} implementation that encrypts and decrypts the request payload
 * using the FFL V1 protocol, registering the client device at the authentication service
 * when needed using the provided {@link CredentialStorage} and {@link Identity}.
 */
public class FFLV1Client extends AuthClient implements Client {

	/**
	 * Starts at a random value; each registration request takes the next one as its message id.
	 */
	protected final AtomicLong messageIdCounter = new AtomicLong(new Random().nextLong());
	/**
	 * Seeded with the current time in milliseconds; each execute increments it once, before
	 * anything can fail.
	 */
	protected final AtomicLong sequenceNumberCounter = new AtomicLong(System.currentTimeMillis());
	protected final CredentialStorage keyStorage;
	protected final Identity identity;

	public FFLV1Client(Client wrapped, CredentialStorage keyStorage,
					   Identity identity, String authServer, Logger2 log) {
		super(wrapped, log, authServer);
		this.keyStorage = keyStorage;
		this.identity = identity;
	}

	public FFLV1Client(Client wrapped, CredentialStorage keyStorage, Identity identity) {
		this(wrapped, keyStorage, identity, "auth2.ff.example", Logger2.NoOpLogger.create());
	}

	@Override
	public Response execute(Request request) throws IOException {
		try {
			TypedOutput body = request.getBody();
			long seqNo = newSequenceNumber();

			ExpiringCredentials ek = loadKey();

			// Copied so the added headers do not alter the caller's request.
			List<Header> headers = new ArrayList<>(request.getHeaders());

			//select encryption IV
			byte[] iv = Protocol.V1.getCipher().createIv(ek.getRefreshToken().toByteArray(), seqNo);

			//serialize payload to bytes
			byte[] payloadBytes;
			if (body != null) {
				// The body is written out in full so it can be encrypted as one array; a missing
				// body becomes an empty array.
				ByteArrayOutputStream bos = new ByteArrayOutputStream(
						(int) body.length()
				);
				body.writeTo(bos);
				payloadBytes = bos.toByteArray();
			} else {
				payloadBytes = new byte[0];
			}

			//encrypt payload
			byte[] encryptedPayload;
			// An empty payload is sent as zero bytes and never passed to the cipher.
			if (payloadBytes != null && payloadBytes.length > 0) {
				encryptedPayload = Protocol.V1.getCipher().encrypt(payloadBytes, iv);
			} else {
				encryptedPayload = new byte[0];
			}

			//add request headers with metadata
			headers.add(new Header("X-AVAST-SeqNum", String.valueOf(seqNo)));
			headers.add(new Header("X-AVAST-KeyId", HexUtils.toHex(ek.getAccessToken().toByteArray())));

			//create HTTP request with encrypted body
			request = new Request(request.getMethod(),
					request.getUrl(),
					headers,
					body != null ? new TypedOutput() {

						// The replacement body exists only when the original had one; it keeps the
						// original file name but reports the encrypted length and its own content
						// type.
						final byte[] bodyBytes = encryptedPayload;

						@Override
						public String fileName() {
							return body.fileName();
						}

						@Override
						public String mimeType() {
							return "application/x-enc-sb";
						}

						@Override
						public long length() {
							return bodyBytes.length;
						}

						@Override
						public void writeTo(OutputStream out) throws IOException {
							out.write(this.bodyBytes);
						}
					} : null);

			//actually execute the request
			final Response response = wrappedClient.execute(request);
			final TypedInput responseBody = response.getBody();
			log.debug("Received response with status " + response.getStatus() + "(" + response.getReason()
								  + ") and payload size " + responseBody.length()
			);

			//decrypt response
			byte[] decrypted = Protocol.V1.getCipher().decrypt(readBytes(responseBody.in()), iv);

			// The reply is decrypted with the request's IV whatever its status, and rebuilt with
			// the original URL, status, reason and headers.
			return new Response(
					response.getUrl(),
					response.getStatus(),
					response.getReason(),
					response.getHeaders(),
					new TypedInput() {

						@Override
						public String mimeType() {
							return responseBody.mimeType();
						}

						@Override
						public long length() {
							return decrypted.length;
						}

						@Override
						public InputStream in() throws IOException {
							// Each call opens a new stream over the same array, so the body can be
							// read more than once.
							return new ByteArrayInputStream(decrypted);
						}
					}
			);
		} catch (ProtocolException | NoSuchAlgorithmException | InvalidKeyException | CryptoException ex) {
			// Protocol and crypto failures surface to Retrofit as ApiException.
			throw new ApiException(ex);
		}
	}

	private ExpiringCredentials loadKey() throws WrappedIOException {
		try {
			ExpiringCredentials credentials;
			if (isAuthKeyExpired()) {
				// Stored credentials are cleared before registering, so a failed registration
				// leaves nothing for the next load.
				keyStorage.store(null);
				log.info("AuthKey wasn't not found or is invalid, requesting a new one");
				credentials = requestNewKey();
			} else {
				credentials = keyStorage.load();
			}

			return credentials;
		} catch (IOException e) {
			log.info("Error while getting auth key from storage", e);
			throw new WrappedIOException(e);
		}
	}

	private boolean isAuthKeyExpired() {
		final long timeOffset = keyStorage.getTimeOffset();

		final long timeUntilExpiration = Math.max(timeOffset, 0);
		final long threshold = 30;
		// Worked through: an offset of 999 ms converts to 0 s, and 0 × 60 = 0 < 30, so it counts
		// as expired; 1000 ms gives 1 s and 60 ≥ 30, not expired. Negative offsets clamp to 0, so
		// only offsets of at least one second keep the stored key.
		return TimeUnit.SECONDS.convert(timeUntilExpiration, TimeUnit.MILLISECONDS) * 60 < threshold;
	}

	ExpiringCredentials requestNewKey() throws IOException {
		final byte[] body = RegisterRequest.newBuilder()
				.setIdentity(identity)
				.setKeyRequest(
						KeyRequest.newBuilder()
								.setMessageId(generateNextMessageId())
				)
				.build()
				.toByteArray();

		// Sent through wrappedClient rather than execute, so the registration body is not
		// encrypted, needs no existing key and carries no extra headers.
		return extractAuthKey(wrappedClient.execute(
				new Request(
						"POST",
						"https://" + authServer + "/V1/REG",
						null,
						new TypedOutput() {

							@Override
							public String fileName() {
								return null;
							}

							@Override
							public String mimeType() {
								return "application/octet-stream";
							}

							@Override
							public long length() {
								return body.length;
							}

							@Override
							public void writeTo(OutputStream out) throws IOException {
								out.write(body);
							}
						}
				)
		));
	}

	private ExpiringCredentials extractAuthKey(Response response) throws IOException {
		// Only status 200 is accepted; anything else fails before the body is parsed.
		if (response.getStatus() != 200) {
			throw new WrappedIOException("Return code of AUTH service should be 200, is " + response.getStatus());
		}
		final RegisterResponse regResp;
		try {
			regResp = RegisterResponse.parseFrom(response.getBody().in());
		} catch (InvalidProtocolBufferException e) {
			throw new WrappedIOException(e);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(regResp.getExpiration());
		log.info("Received new AUTH key ID %s, expiration %s", HexUtils.toHex(regResp.getKeyId().toByteArray()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime()));
		ExpiringCredentials ek = new ExpiringCredentials(
				regResp.getKeyId(),
				regResp.getKey(),
				regResp.getExpiration()
		);
		try {
			// A failed save is only logged; the new key is still returned and used for the current
			// request.
			keyStorage.store(ek);
		} catch (IOException e) {
			log.warn("Cannot save new AuthKey to storage", e);
		}
		return ek;
	}

	private long newSequenceNumber() {
		// Increments before returning, so the first number is the seed plus one.
		return sequenceNumberCounter.incrementAndGet();
	}

	private ByteString generateNextMessageId() {
		ByteBuffer byteBuffer = ByteBuffer.allocate(8);
		byteBuffer.putLong(messageIdCounter.incrementAndGet());
		// flip rewinds the buffer so copyFrom reads the eight written bytes; without it the
		// position would sit at the end and the result would be empty. Example: a counter value of
		// 5 gives 00 00 00 00 00 00 00 05, big-endian.
		byteBuffer.flip();
		return ByteString.copyFrom(byteBuffer);
	}
}
