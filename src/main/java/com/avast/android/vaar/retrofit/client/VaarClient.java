/*
 * Wraps another Retrofit Client so that each request body and its headers are packed into a V0
 * Envelope.Request, and each HTTP 200 response is unpacked from an Envelope.Response. The outgoing
 * request carries no HTTP headers of its own, because they travel inside the envelope. On 200 the
 * envelope's headers, payload and status become a new Response, with the status exposed in the
 * Vaar-Status header, and a positive status is thrown as VaarException. Responses with any other
 * HTTP status are logged and returned with their body buffered.
 */
package com.avast.android.vaar.retrofit.client;

import com.avast.android.passwordmanager.di.Envelope;
import com.avast.android.vaar.Logs;
import com.avast.mobilecloud.api.common.retrofit.client.EnvelopeException;
import com.avast.android.passwordmanager.di.StreamUtils;
import com.avast.android.vaar.retrofit.converter.EnvelopeConverter;
import com.avast.android.vaar.retrofit.converter.VaarConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

public class VaarClient implements Client {

    private final Envelope.Version mVersion;

    private Client mWrappedClient;
    private EnvelopeConverter mEnvelopeConverter;

    public VaarClient(Client wrappedClient) {
        mVersion = Envelope.Version.V0;
        mEnvelopeConverter = new VaarConverter(mVersion);

        mWrappedClient = wrappedClient;

        // The check runs after the converter is built, but a null client still stops construction.
        if (mWrappedClient == null) {
            throw new IllegalArgumentException("Wrapped client cannot be null");
        }
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Copied into a new list and handed to the converter, so the headers leave inside the
        // envelope instead of on the HTTP request.
        List<Header> retrofitHeaders = new ArrayList<>(request.getHeaders());

        TypedOutput requestBody = mEnvelopeConverter.toBody(request.getBody(), retrofitHeaders);

        // Headers are passed as null, so the wrapped client sends only the method, the URL and the
        // enveloped body.
        Request newRequest = new Request(request.getMethod(), request.getUrl(), null, requestBody);
        Response response = mWrappedClient.execute(newRequest);

        if (response == null) {
            throw new EnvelopeException("Response is null");
        }

        if (response.getStatus() != 200) {
            String mimeType = response.getBody().mimeType();
            // The body stream can be read only once, so it is buffered: one copy feeds the log and
            // the other is rewrapped so the caller can still read the error body.
            byte[] bodyBytes = readBytes(response.getBody().in());
            Logs.LOG.warn("Received HTTP status [%d] with mime-type [%s] and content: %s",
                    response.getStatus(), mimeType,
                    StreamUtils.readAsString(new ByteArrayInputStream(bodyBytes)));
            response = new Response(response.getUrl(), response.getStatus(), response.getReason(),
                    response.getHeaders(), new TypedByteArray(mimeType, bodyBytes));
        } else {
            Envelope.Response envelopeResponse;
            try {
                // A null response body gives a null result, which is rejected just below.
                envelopeResponse = mEnvelopeConverter.fromBody(response.getBody());
            } catch (ConversionException ce) {
                Logs.LOG.warn(ce, "Failed to parse Envelope.Response with mime-type [%s] and content: %s",
                        response.getBody().mimeType(), StreamUtils.readAsString(response.getBody().in()));
                throw new EnvelopeException("Failed to parse Envelope.Response", ce);
            }
            if (envelopeResponse == null) {
                throw new EnvelopeException("Envelope.Response is null");
            }

            int originalHttpStatus = response.getStatus();

            List<Header> newHeaders = EnvelopeUtils.toRetrofitHeaders(envelopeResponse.getHeaders());
            int vaarStatus = envelopeResponse.getStatus();
            newHeaders.add(new Header(VaarConstants.VAAR_STATUS_HEADER, String.valueOf(vaarStatus)));

            // create new Response
            response = new Response(response.getUrl(), originalHttpStatus, "Enveloped=No Reason", newHeaders,
                    new TypedByteArray(EnvelopeUtils.getPayloadContentType(envelopeResponse.getHeaders()),
                            envelopeResponse.getPayload().toByteArray()));

            // Status 0 means success and a negative value is returned normally. A positive value
            // is thrown, and the exception carries the rebuilt response so callers can still read
            // its payload and headers.
            if (vaarStatus > 0) {
                throw new VaarException(request.getUrl(), response, vaarStatus);
            }
        }

        return response;
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and closes it even when a read fails.
     */
    private static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Reads back the value that execute stores and gives 0 when the header is absent. Only the
     * first matching header counts, and a non-numeric value throws NumberFormatException.
     */
    public static int getVaarStatus(Response response) {
        int status = 0;
        for (Header h : response.getHeaders()) {
            if (VaarConstants.VAAR_STATUS_HEADER.equals(h.getName())) {
                status = Integer.parseInt(h.getValue());
                break;
            }
        }
        return status;
    }
}
