/*
 * Returns the default string for a protocol property, which is empty for every property.
 */
package com.avast.android.passwordmanager.di;

public class PropertyDefaults {
	public static String defaultValue(Protocol.Property propertyId) {
		return "";
	}
}
