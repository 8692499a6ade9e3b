/*
 * Implements the envelope contract with protobuf. toBody copies the outgoing body into bytes and
 * builds an Envelope.Request from that payload, the configured version and the headers plus the
 * body's Content-Type. fromBody checks the MIME type and parses an Envelope.Response through its
 * static parseFrom. Both directions use the application/octet-stream type from EnvelopeUtils.
 */
package com.avast.android.vaar.retrofit.converter;

import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.Envelope;
import com.avast.android.vaar.retrofit.client.EnvelopeUtils;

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

public class VaarConverter implements EnvelopeConverter {

    private final Envelope.Version mVersion;

    public VaarConverter(Envelope.Version version) {
        mVersion = version;
    }

    @Override
    public Envelope.Response fromBody(TypedInput body) throws ConversionException {
        // Stays null when the body is null; VaarClient turns that into an EnvelopeException.
        Envelope.Response result = null;
        if (body != null) {
            String mimeType = body.mimeType();

            if (!EnvelopeUtils.MIME_TYPE.equals(mimeType)) {
                throw new ConversionException("Response content type was not a proto: " + mimeType);
            }

            try {
                // Parse failures arrive wrapped in InvocationTargetException and become
                // ConversionException, so the caller can log the body and rethrow.
                Method m = Envelope.Response.class.getMethod("parseFrom", InputStream.class);
                result = (Envelope.Response) m.invoke(null, body.in());
            } catch (InvocationTargetException ex) {
                throw new ConversionException(Envelope.Response.class.getName() + ".parseFrom() failed", ex);
            } catch (NoSuchMethodException ex) {
                throw new IllegalArgumentException("Expected a protobuf message but was " + Envelope.Response.class.getName(), ex);
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex); // Should never happen.
            } catch (IOException ex) {
                throw new ConversionException(ex);
            }
        }
        return result;
    }

    @Override
    public TypedOutput toBody(TypedOutput body, List<Header> headers) throws IOException {
        byte[] data;
        if (body != null) {
            // length() may be -1 when the size is unknown, so the starting capacity is clamped at
            // 0 (length -1 and length 0 both start with an empty buffer), and the stream grows as
            // it is written.
            ByteArrayOutputStream data0 = new ByteArrayOutputStream((int) Math.max(0, body.length()));
            body.writeTo(data0);
            data = data0.toByteArray();
        } else {
            // A missing body becomes an empty payload, and no Content-Type header is added below.
            data = new byte[0];
        }

        ByteString payload = ByteString.copyFrom(data);
        List<Envelope.Header> envelopeHeaders = EnvelopeUtils.toEnvelopeHeaders(headers);
        // The body's type is appended after the copied request headers, so a request that already
        // had a Content-Type header carries two; a null mime type becomes
        // application/octet-stream.
        if (body != null) {
            envelopeHeaders.add(EnvelopeUtils.getEnvelopeHeaderFromMimeType(body.mimeType()));
        }

        Envelope.Request envelopeRequest = Envelope.Request.builder()
                .payload(payload)
                .version(mVersion)
                .headers(envelopeHeaders)
                .build();

        byte[] envelopeData = envelopeRequest.toByteArray();
        return new TypedByteArray(EnvelopeUtils.MIME_TYPE, envelopeData);
    }
}
