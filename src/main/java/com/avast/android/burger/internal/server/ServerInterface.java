package com.avast.android.burger.internal.server;

import com.avast.android.passwordmanager.di.BurgerProtos.BurgerRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ServerInterface {

	/**
	 * Sends the data to the receive3 endpoint.
	 * 
	 * @param request The request body
	 * @return The response from the server
	 */
	@POST("/receive3")
	Response sendData(@Body BurgerRequest request);
}
