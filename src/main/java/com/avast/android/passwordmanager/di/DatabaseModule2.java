package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;

/**
 * Module which provides the database helper and the stores it was created with.
 */
public class DatabaseModule2 {

	private final PasswordStorage secureStorage;
	private final CryptoStore cryptoStore;

	/**
	 * Both stores are returned as given. Nulls here make the matching factories throw on get.
	 */
	public DatabaseModule2(PasswordStorage secureStorage, CryptoStore cryptoStore) {
		this.secureStorage = secureStorage;
		this.cryptoStore = cryptoStore;
	}

	/**
	 * Creates a new helper on every call, with the bundled database in place.
	 */
	AppDatabaseHelper createDatabaseHelper(Context context) {
		AppDatabaseHelper helper = new AppDatabaseHelper(context);
		helper.init();
		return helper;
	}

	PasswordStorage getSecureStorage() {
		return secureStorage;
	}

	CryptoStore getCryptoStore() {
		return cryptoStore;
	}
}
