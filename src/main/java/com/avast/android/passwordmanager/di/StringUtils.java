/*
 * Static string helpers: joining a list, Base64 encoding bytes or UTF-8 text, and formatting the
 * first 16 bytes of an array as a UUID string.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;
import java.util.UUID;

public class StringUtils {

	/**
	 * Appends joinee after every element, the last one included: ["a", "b"] with "," gives "a,b,".
	 * An empty list gives an empty string, and a null list throws.
	 */
	public static String join(List<String> data, String joinee) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < data.size(); i++) {
			sb.append(data.get(i)).append(joinee);
		}

		return sb.toString();
	}

	/**
	 * Base64 without line breaks; the form identity ids take in push sender ids and intents.
	 */
	public static String encode(byte[] bytes) {
		return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
	}

	public static String encode(String text) {
		return encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/**
	 * Needs at least 16 bytes and ignores any beyond them; bytes 00 01 through 0f give
	 * 00010203-0405-0607-0809-0a0b0c0d0e0f.
	 */
	public static String toUuidString(byte[] bytes) {
		if (bytes == null || bytes.length < 16) {
			return null;
		}

		final long upper = readLong(bytes, 0);
		final long lower = readLong(bytes, 8);

		return new UUID(upper, lower).toString();
	}

	// Reads 8 bytes in big-endian order as two 32-bit halves.
	private static long readLong(byte[] bytes, int position) {
		// Java bytes are signed, so & 0xff turns (byte) 0x80 into 128 rather than -128 before
		// shifting.
		final int high = (bytes[position++] & 0xff) << 24
				| (bytes[position++] & 0xff) << 16
				| (bytes[position++] & 0xff) << 8
				| bytes[position++] & 0xff;
		final int low = (bytes[position++] & 0xff) << 24
				| (bytes[position++] & 0xff) << 16
				| (bytes[position++] & 0xff) << 8
				| bytes[position++] & 0xff;
		// Masking low with 0xffffffffL stops sign extension into the upper half; without it, a low
		// of 0x80000000 would set all 32 high bits.
		return (long) high << 32 | low & 0xffffffffL;
	}
}
