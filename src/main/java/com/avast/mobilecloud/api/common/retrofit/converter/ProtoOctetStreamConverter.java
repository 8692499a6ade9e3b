package com.avast.mobilecloud.api.common.retrofit.converter;

import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Proxy {@link retrofit.converter.Converter} that converts between a Proto message and its byte-wise protocol buffer
 * {@code application/octet-stream} representation.
 */
public class ProtoOctetStreamConverter implements Converter {
	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		// Only raw classes implementing MessageLite are accepted. Any other type is a caller
		// error and throws IllegalArgumentException, not ConversionException.
		if (!(type instanceof Class<?>)) {
			throw new IllegalArgumentException("Expected a raw Class<?> but was " + type);
		} else if (!MessageLite.class.isAssignableFrom((Class<?>) type)) {
			throw new IllegalArgumentException("Expected a protobuf message but was " + ((Class<?>) type).getName());
		}

		String mimeType = body.mimeType();
		// This is an exact string match, so a type with parameters, such as a charset suffix, is
		// rejected.
		if (!("application/octet-stream".equals(mimeType))) {
			throw new ConversionException("Response content type was not a proto: " + mimeType);
		}

        // Call the static parseFrom() method via reflection to get the POJO out of the proto one.
        Class<?> protoType = (Class<?>)type;
        try {
            // The class must expose a public static parseFrom(InputStream); without one the type
            // is treated as not a message.
            Method m = protoType.getMethod("parseFrom", InputStream.class);
            return m.invoke(null, body.in());
        } catch (InvocationTargetException e) {
            throw new ConversionException(protoType.getName() + ".parseFrom() failed", e);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Expected a protobuf message but was " + ((Class<?>) type).getName(), e);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);  // Should never happen.
        } catch (IOException e) {
            throw new ConversionException(e);
        }
	}

	@Override
	public TypedOutput toBody(Object object) {
		if (!(object instanceof MessageLite)) {
			throw new IllegalArgumentException("Expected a protobuf message but was " +
                    (object != null ? object.getClass().getName() : "null"));
		}
		byte[] bytes = ((MessageLite) object).toByteArray();
		return new TypedByteArray("application/octet-stream", bytes);
	}
}
