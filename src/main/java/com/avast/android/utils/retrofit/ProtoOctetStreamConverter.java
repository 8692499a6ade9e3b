/*
 * Converts protobuf messages to and from raw Retrofit bodies. fromBody checks that the target is a
 * MessageLite class and that the body is labelled application/octet-stream, then calls the class's
 * static parseFrom(InputStream) by reflection. toBody serializes a message with toByteArray and
 * labels it with the same MIME type.
 */
package com.avast.android.utils.retrofit;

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
 * Converts protobuf messages to and from Content-Type "application/octet-stream"
 *
 */
public class ProtoOctetStreamConverter implements Converter {

    private static final String MIME_TYPE = "application/octet-stream";

    @Override
    public Object fromBody(TypedInput input, Type type) throws ConversionException {
        // Parameterized or wildcard types are rejected here, so only a plain generated message
        // class reaches the reflective lookup below.
        if (!(type instanceof Class)) {
            throw new IllegalArgumentException("Expected a raw Class<?> but was " + type);
        }
        Class<?> c = (Class<?>) type;
        if (!MessageLite.class.isAssignableFrom(c)) {
            throw new IllegalArgumentException("Expected a protobuf message but was " + c.getName());
        }

        String mimeType = input.mimeType();
        // The comparison is exact, so a type with a parameter such as a charset suffix fails, and
        // so does a null mime type.
        if (!MIME_TYPE.equals(mimeType)) {
            throw new ConversionException("Response content type was not a proto: " + mimeType);
        }

        try {
            // Invoking with a null receiver works because parseFrom is static; a parse error
            // thrown inside it arrives wrapped in InvocationTargetException and is reported as a
            // ConversionException.
            Method m = c.getMethod("parseFrom", InputStream.class);
            return m.invoke(null, input.in());
        } catch (InvocationTargetException ex) {
            throw new ConversionException(c.getName() + ".parseFrom() failed", ex);
        } catch (NoSuchMethodException ex) {
            throw new IllegalArgumentException("Expected a protobuf message but was " + c.getName(), ex);
        } catch (IllegalAccessException ex) {
            throw new AssertionError(ex); // Should never happen.
        } catch (IOException ex) {
            throw new ConversionException(ex);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // A null object also fails here, and the message names it as "null".
        if (!(object instanceof MessageLite)) {
            throw new IllegalArgumentException("Expected a protobuf message but was " + (object != null ? object.getClass().getName() : "null"));
        }

        MessageLite proto = (MessageLite) object;
        byte[] data = proto.toByteArray();
        return new TypedByteArray(MIME_TYPE, data);
    }
}
