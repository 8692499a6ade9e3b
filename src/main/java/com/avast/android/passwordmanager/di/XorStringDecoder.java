package com.avast.android.passwordmanager.di;

/**
 * XOR is its own inverse, so the same call both encodes and decodes.
 */
public class XorStringDecoder {

    private static final char[] key = new char[]{'K','E','Y','_','H','E','R','E'};

    // Applies a repeating-key XOR to every character of the input.
    public static String xorDecode(String in) {
        final StringBuilder out = new StringBuilder();
        // Null input is treated as empty and yields "".
        final int len = in != null ? in.length() : 0;

        for (int i = 0; i < len; i++) {
            out.append((char) (in.charAt(i) ^ key[i % key.length]));
        }
        return out.toString();
    }
}
