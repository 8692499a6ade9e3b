package com.avast.mobilecloud.api.common.retrofit.converter;

import com.avast.android.passwordmanager.di.Envelope;

import java.io.IOException;
import java.util.List;

import retrofit.client.Header;
import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Wraps outgoing bodies in an envelope request and unwraps incoming bodies into an envelope
 * response. VaarClient uses the VaarConverter implementation.
 */
public interface EnvelopeConverter {
	/**
	 * Convert a Retrofit TypedOutput object containing the proto message to a MessageEnvelope request
	 * @return {@link TypedOutput} containing the {@link com.avast.android.passwordmanager.di.Envelope.Request}
	 */
	TypedOutput toBody(TypedOutput body, List<Header> headers) throws IOException;

	/**
	 * Convert a Retrofit TypedInput object containing the proto message to a MessageEnvelope response
	 * @return {@link com.avast.android.passwordmanager.di.Envelope.Response}
	 */
	Envelope.Response fromBody(TypedInput body) throws ConversionException;
}
