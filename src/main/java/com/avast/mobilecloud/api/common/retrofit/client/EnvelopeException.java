package com.avast.mobilecloud.api.common.retrofit.client;

import java.io.IOException;

/**
 * Exception thrown when there is an error in enveloping or de-enveloping of payload
 */
public class EnvelopeException extends IOException {

	/**
	 * Extends IOException so it can be thrown from Client.execute, which declares only
	 * IOException.
	 */
	public EnvelopeException(String detailMessage) {
		super(detailMessage);
	}

	public EnvelopeException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
