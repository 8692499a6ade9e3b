package com.avast.android.passwordmanager.di;

public class HexUtils {

    protected static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * Convert byte array to hex string.
     *
     * @param bytes bytes
     * @return hexadecimal representation
     */
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps a negative byte into 0..255, so the table index is never
            // negative. For example, -1 becomes 255 and prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
