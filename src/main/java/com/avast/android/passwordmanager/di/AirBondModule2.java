/*
 * Wires the AirBond client and its REST endpoint from one application Context. provideClient takes
 * the HTTP client from the shared Ffl2 instance, and provideProtoConverter makes a new proto
 * octet-stream converter. provideAirBondEndpoint plugs both into a Retrofit RestAdapter aimed at
 * the airbond_server_url resource.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.airbond.AirBond;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;
import com.avast.mobilecloud.api.common.retrofit.converter.ProtoOctetStreamConverter;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class AirBondModule2 {

	private final Context context;

	public AirBondModule2(Context context) {
		// Only the application context is kept, so a short-lived Context passed in is not
		// retained; a null context throws NullPointerException here.
		this.context = context.getApplicationContext();
	}

	public AirBond provideAirBond() {
		return AirBond.getInstance(context);
	}

	public IAirBondEndpoint provideAirBondEndpoint(Client client, Converter proto) {
		// LogLevel.NONE keeps Retrofit from logging requests and responses; a new adapter is built
		// on every call.
		final RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(context.getString(R.string.airbond_server_url))
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.setClient(client)
				.setConverter(proto)
				.build();
		return restAdapter.create(IAirBondEndpoint.class);
	}

	public Converter provideProtoConverter() {
		return new ProtoOctetStreamConverter();
	}

	public Client provideClient() {
		return Ffl2.getInstance().getClient();
	}
}
