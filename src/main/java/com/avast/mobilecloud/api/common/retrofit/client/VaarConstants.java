package com.avast.mobilecloud.api.common.retrofit.client;

/**
 * VAAR protocol constants
 */
public class VaarConstants {

    /** HTTP header prefix for custom Vaar headers */
    public static final String VAAR_CUSTOM_HEADER_PREFIX = "Vaar-Header-";

    /** Name of the HTTP header that holds the status of the Vaar envelope response */
    public static final String VAAR_STATUS_HEADER = "Vaar-Status";

    /** Name of the HTTP header for the VAAR protocol version */
    public static final String VAAR_VERSION_HEADER = "Vaar-Version";

}
