package com.avast.android.passwordmanager.di;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the data of a tracking hit as a stream.
 */
public interface StreamProvider {

    /**
     * Opens the hit data as a stream. It may be limited to a byte range and throws IOException
     * when the data can't be opened.
     */
    InputStream openStream(Long rangeFrom, Long rangeTo, HitProtocol.HitRequest hitRequest) throws IOException;

    void setListener(HitProtocol.HitOptions.HitListener hitListener);

}
