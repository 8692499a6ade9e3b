package com.avast.mobilecloud.api.common.retrofit.converter;

import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.Envelope;
import com.avast.mobilecloud.api.common.retrofit.client.EnvelopeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import retrofit.client.Header;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * {@link EnvelopeConverter} that directly converts to and from the underlying byte-wise protocol buffer
 * message. This converter is quite dumb and simply serializes the request into bytes and embeds the bytes into a
 * Request Message and convert the Response message back after de-serializing.
 *
 */
public class VaarConverter implements EnvelopeConverter {

	private final Envelope.Version mVersion;

	public VaarConverter(Envelope.Version version) {
		mVersion = version;
	}

	/**
	 * Convert the passed {@link TypedOutput} into bytes and embed in to a {@link Envelope.Request}.
	 * @return a {@link TypedOutput} containing the bytes of an {@link Envelope.Request}
	 */
	@Override
	public TypedOutput toBody(TypedOutput typedOutput, List<Header> headers) throws IOException {
		byte[] byteArray;
		if (typedOutput != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream((int) Math.max(0, typedOutput.length()));
			typedOutput.writeTo(baos);
			byteArray = baos.toByteArray();
		} else {
			// no request body
			byteArray = new byte[0];
		}

		  //convert bytes to byte strings
		ByteString payloadByteString = ByteString.copyFrom(byteArray);

		// convert Retrofit headers to Envelope headers
		List<Envelope.Header> envelopeHeaders = EnvelopeUtils.toEnvelopeHeaders(headers);

		// Content-Type is added only when there is a body, after the copied request headers.
		if (typedOutput != null) {
			envelopeHeaders.add(EnvelopeUtils.getEnvelopeHeaderFromMimeType(typedOutput.mimeType()));

		}

		//create a new Envelope Request
		Envelope.Request envelopeRequest = Envelope.Request.newBuilder().
				setPayload(payloadByteString)
				.setVersion(mVersion)
				.setHeaders(envelopeHeaders)
				.build();

		// The outer body is always octet-stream whatever the payload type; the payload's own type
		// travels in the envelope headers.
		byteArray = envelopeRequest.toByteArray();

		return new TypedByteArray("application/octet-stream", byteArray);
	}

	/**
	 * Decode the {@link TypedInput} body into an {@link Envelope.Response}.
	 * Throws an Exception if the body is not the correct MIME type
	 * @return the decoded {@link Envelope.Response}, or null if there is no body
	 */
	@Override
	public Envelope.Response fromBody(TypedInput body) throws ConversionException {
		// A null body returns null rather than throwing; VaarClient turns that into an
		// EnvelopeException.
		if (body != null) {
			String mimeType = body.mimeType();
			if (!("application/octet-stream".equals(mimeType))) {
				throw new ConversionException("Response content type was not a proto: " + mimeType);
			}

			// Call the static parseFrom() method via reflection to get the POJO out of the proto one.
			Class<?> protoType = Envelope.Response.class;
			try {
				// The reflective call follows ProtoOctetStreamConverter; a parse failure arrives
				// as InvocationTargetException and becomes a ConversionException.
				Method m = protoType.getMethod("parseFrom", InputStream.class);
				return (Envelope.Response) m.invoke(null, body.in());
			} catch (InvocationTargetException e) {
				throw new ConversionException(protoType.getName() + ".parseFrom() failed", e);
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException("Expected a protobuf message but was " + Envelope.Response.class.getName(), e);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);  // Should never happen.
			} catch (IOException e) {
				throw new ConversionException(e);
			}
		}

		return null;
	}
}
