/*
 * Header names for the envelope protocol; VaarClient adds the status header to each unpacked 200
 * response.
 */
package com.avast.android.vaar.retrofit.client;

public class VaarConstants {
    public static final String VAAR_VERSION_HEADER = "Vaar-Version";
    public static final String VAAR_STATUS_HEADER = "Vaar-Status";
    public static final String VAAR_CUSTOM_HEADER_PREFIX = "Vaar-Header-";
}
