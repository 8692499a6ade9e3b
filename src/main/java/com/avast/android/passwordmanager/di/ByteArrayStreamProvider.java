/*
 * Serves a private copy of a byte array as an input stream over a requested slice, and ignores hit
 * listeners.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayStreamProvider implements StreamProvider {

    private final byte[] data;

    public ByteArrayStreamProvider(byte[] data) {
        // Copies the array so that later changes by the caller do not alter the bytes served.
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }

    @Override
    public void setListener(HitProtocol.HitOptions.HitListener listener) {
        // ignored
    }

    @Override
    public InputStream openStream(Long rangeFrom, Long rangeTo, HitProtocol.HitRequest hitRequest) throws IOException {
        Long requestedFrom = rangeFrom;
        Long requestedTo = rangeTo;
        if (rangeFrom == null) {
            requestedFrom = 0L; // from the beginning
        }
        // The second bound is used as a length. With 10 bytes, from 4 and to 8 gives 4+8 > 10, so
        // the length becomes 10-4 = 6.
        if (rangeTo == null || requestedFrom + requestedTo > data.length) {
            requestedTo = data.length - requestedFrom; // to the end
        }

        return new ByteBufferInputStream(ByteBuffer.wrap(data, requestedFrom.intValue(), requestedTo.intValue()));
    }

}
