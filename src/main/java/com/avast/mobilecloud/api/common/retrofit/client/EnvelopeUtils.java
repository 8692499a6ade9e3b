package com.avast.mobilecloud.api.common.retrofit.client;

import com.avast.android.passwordmanager.di.Envelope;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * Utility class that provides methods for dealing with elements of the envelope like {@link com.avast.android.passwordmanager.di.Envelope.Header}
 */
public class EnvelopeUtils {

	public static final String MIME_TYPE = "application/octet-stream";

	private EnvelopeUtils() {
		// to prevent this class from being instantiated
	}

	/**
	 * Convert a list of Envelope headers to equivalent list of Retrofit {@link retrofit.client.Header}s
	 */
	public static List<Header> toRetrofitHeaders(List<Envelope.Header> envelopeHeaders) {
		List<Header> headers = new ArrayList<Header>();
		// A null list gives an empty list, never null; the list is mutable, so VaarClient can
		// append the status header to it.
		if (envelopeHeaders != null) {
			for (Envelope.Header envelopeHeader : envelopeHeaders) {
				headers.add(new Header(envelopeHeader.getName(), envelopeHeader.getValue()));
			}
		}

		return headers;
	}

	/**
	 * Convert a list of retrofit {@link retrofit.client.Header}s to equivalent list of Envelope headers
	 */
	public static List<Envelope.Header> toEnvelopeHeaders(List<Header> headers) {
		List<Envelope.Header> envelopeHeaders = new ArrayList<Envelope.Header>();
		if (headers != null) {
			for (Header header : headers) {
				envelopeHeaders.add(Envelope.Header.newBuilder().setName(header.getName())
						.setValue(header.getValue()).build());
			}
		}

		return envelopeHeaders;
	}

	/**
	 * Get the MIME type for the payload from the Content-Type entry of the passed Envelope headers
	 */
	public static String getPayloadContentType(List<Envelope.Header> engineBouncerHeaders) {
		if (engineBouncerHeaders != null) {
			for (Envelope.Header header : engineBouncerHeaders) {
				// The name match is case-sensitive and the first Content-Type header wins, so a
				// header named "content-type" falls through to the default.
				if ("Content-Type".equals(header.getName())) {
					return header.getValue();
				}
			}
		}

		// not found, return default mime type
		return MIME_TYPE;
	}


	/**
	 * Create the {@link com.avast.android.passwordmanager.di.Envelope.Header} for the correct mime type.
	 * Creates the default header if a null mime type is passed
	 */
	public static Envelope.Header getEnvelopeHeaderFromMimeType(String mimeType) {
		// A null mime type still yields a Content-Type header, with application/octet-stream as
		// its value.
		if (mimeType == null) {
			mimeType = MIME_TYPE;
		}
		Envelope.Header envelopeHeader = Envelope.Header.newBuilder()
				.setName("Content-Type")
				.setValue(mimeType)
				.build();
		return envelopeHeader;
	}
}
