/*
 * Null and zero-length sequences both count as empty, while a lone space does not.
 */
package com.avast.android.passwordmanager.di;

public class EmptyCheckUtils {

	public static boolean isEmpty(final CharSequence s) {
		return (s == null) || (s.length() == 0);
	}
}
