package com.avast.android.passwordmanager.di;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a whole stream into a string.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static String readAsString(InputStream in) throws IOException {
        return readToString(new InputStreamReader(in, "UTF-8"));
    }

    public static String readToString(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        int n;
        while ((n = reader.read(buf)) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
