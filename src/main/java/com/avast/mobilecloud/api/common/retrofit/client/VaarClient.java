package com.avast.mobilecloud.api.common.retrofit.client;

import com.avast.android.passwordmanager.di.Envelope;
import com.avast.mobilecloud.api.common.retrofit.converter.EnvelopeConverter;
import com.avast.mobilecloud.api.common.retrofit.converter.VaarConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Proxy {@link Client} that implements the Vaar protocol.
 *
 * Uses {@link EnvelopeConverter} to convert payload to bytes in case of requests and converting it back into the Response
 * in case of response.
 */
public class VaarClient implements Client {

	// version 0 of Vaar is used
	private final Envelope.Version mVersion = Envelope.Version.V0;

	private EnvelopeConverter mEnvelopeConverter = new VaarConverter(mVersion);

	private Client mWrappedClient;

	public VaarClient(Client wrappedClient) {
		mWrappedClient = wrappedClient;
		if (mWrappedClient == null) {
			throw new IllegalArgumentException("Wrapped client cannot be null");
		}
	}

	/**
	 * Convert Request into an Envelope Request using Vaar Protocol and invoke the underlying
	 * client with that Envelope Request. If result received is not an Envelope Response then an Exception
	 * is raised else the Response is converted into the corresponding retrofit wrapped Envelope Response
	 */
	@Override
	public Response execute(Request request) throws IOException {
		ArrayList<Header> headerList = new ArrayList<Header>(request.getHeaders());

		TypedOutput vaarRequestOutput = mEnvelopeConverter.toBody(request.getBody(),headerList);

		// The outer request is sent without headers; the original headers travel only inside the
		// envelope body.
		Request vaarRequest = new Request(request.getMethod(), request.getUrl(), null, vaarRequestOutput);

		Response response = mWrappedClient.execute(vaarRequest);

		// handle errors
		if (response == null) {
			throw new EnvelopeException("Response is null");
		}

		Envelope.Response vaarResponse;
 		try {
			vaarResponse = mEnvelopeConverter.fromBody(response.getBody());
		} catch (ConversionException e) {
			throw new EnvelopeException("Failed to parse Envelope.Response from response", e);
		}
		if (vaarResponse == null) {
			// the response had no body
			throw new EnvelopeException("Envelope.Response is null");
		}

		// we are setting the {@link VaarConstants.VAAR_STATUS_HEADER} vaar status header to
		// distinguish between http status returned and vaar status returned
		int httpStatus = response.getStatus();
		// The outer HTTP status is kept as the response status, and the envelope status goes only
		// into the Vaar-Status header, which getVaarStatus reads back.
		List<Header> headers = EnvelopeUtils.toRetrofitHeaders(vaarResponse.getHeadersList());
		headers.add(new Header(VaarConstants.VAAR_STATUS_HEADER,
				String.valueOf(vaarResponse.getStatus())));

		// The payload type comes from the envelope's Content-Type header, or
		// application/octet-stream when there is none.
		TypedByteArray typedByteArray = new TypedByteArray(EnvelopeUtils.getPayloadContentType(vaarResponse.getHeadersList()),
				vaarResponse.getPayload().toByteArray());

		return new Response(response.getUrl(), httpStatus, "Enveloped=No Reason", headers, typedByteArray);
	}

	/**
	 * Returns the value of the first Vaar-Status header, or -1 when there is none. A non-numeric
	 * value makes Integer.parseInt throw NumberFormatException.
	 */
	public static int getVaarStatus(Response response) {
		for(Header h : response.getHeaders()){
			if(VaarConstants.VAAR_STATUS_HEADER.equals(h.getName())){
				return Integer.parseInt(h.getValue());
			}
		}
		return -1;
	}
}
