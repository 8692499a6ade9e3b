/*
 * Contract for packing a request body with its headers into an envelope and for unpacking an
 * envelope response; VaarClient calls toBody before sending and fromBody after a 200 reply.
 */
package com.avast.android.vaar.retrofit.converter;

import com.avast.android.passwordmanager.di.Envelope;

import java.io.IOException;
import java.util.List;

import retrofit.client.Header;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public interface EnvelopeConverter {
    Envelope.Response fromBody(TypedInput body) throws ConversionException;

    TypedOutput toBody(TypedOutput body, List<Header> headers) throws IOException;
}
