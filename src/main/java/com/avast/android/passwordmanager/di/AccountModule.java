/*
 * Builds the account library's config from two URL string resources, the shared Ffl2 instance and
 * one custom ticket, and returns the account manager singleton.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

public class AccountModule {

	/**
	 * The application context must be a PasswordManagerApplication, because it is cast to one to
	 * serve as the account change listener; any other type throws ClassCastException.
	 */
	AvastAccountConfig provideAccountConfig(Context context) {
		return AvastAccountConfig.newBuilder()
				.setContext(context.getApplicationContext())
				.setIdApiUrl(context.getString(R.string.account_id_api_url))
				.setThorApiUrl(context.getString(R.string.account_thor_api_url))
				.setFfl2(Ffl2.getInstance())
				.addCustomTicket("PASM")
				.setAccountChangeListener((PasswordManagerApplication) context.getApplicationContext())
				.build();
	}

	AvastAccountManager provideAccountManager(Context context) {
		return AvastAccountManager.getInstance();
	}
}
