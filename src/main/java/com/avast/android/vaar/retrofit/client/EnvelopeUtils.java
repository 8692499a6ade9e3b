/*
 * Static helpers that translate between Retrofit headers and Envelope headers, and that read or
 * build the Content-Type entry describing an envelope payload. Both list converters return an
 * empty list for a null list, and both Content-Type helpers fall back to application/octet-stream.
 */
package com.avast.android.vaar.retrofit.client;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class EnvelopeUtils {

    private EnvelopeUtils() {
    }

    /**
     * Default payload type when no Content-Type is found or given, and the only type VaarConverter
     * accepts for an envelope response.
     */
    public static final String MIME_TYPE = "application/octet-stream";

    public static List<Header> toRetrofitHeaders(List<com.avast.android.passwordmanager.di.Envelope.Header> heads) {
        // Returns a new mutable list, which VaarClient relies on when it appends the status
        // header.
        List<Header> retroHeaders = new ArrayList<>();
        if (heads != null) {
            for (com.avast.android.passwordmanager.di.Envelope.Header h : heads) {
                retroHeaders.add(new Header(h.getName(), h.getValue()));
            }
        }
        return retroHeaders;
    }

    public static List<com.avast.android.passwordmanager.di.Envelope.Header> toEnvelopeHeaders(List<Header> heads) {
        List<com.avast.android.passwordmanager.di.Envelope.Header> envelopeHeaders = new ArrayList<>();
        if (heads != null) {
            for (Header h : heads) {
                envelopeHeaders.add(com.avast.android.passwordmanager.di.Envelope.Header.builder().name(h.getName()).value(h.getValue()).build());
            }
        }
        return envelopeHeaders;
    }

    public static String getPayloadContentType(List<com.avast.android.passwordmanager.di.Envelope.Header> heads) {
        if (heads != null) {
            for (com.avast.android.passwordmanager.di.Envelope.Header h : heads) {
                // Matching is case-sensitive and stops at the first hit, so "content-type" is not
                // found and a later duplicate is ignored.
                if ("Content-Type".equals(h.getName())) {
                    return h.getValue();
                }
            }
        }
        return MIME_TYPE;
    }

    public static com.avast.android.passwordmanager.di.Envelope.Header getEnvelopeHeaderFromMimeType(String mimeType) {
        if (mimeType == null) {
            mimeType = MIME_TYPE;
        }
        return com.avast.android.passwordmanager.di.Envelope.Header.builder().name("Content-Type").value(mimeType).build();
    }
}
