package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;

/**
 * Module which provides the database helper and the stores it was created with.
 */
public class DatabaseModule2 {

	private final DomainStore secureStorage;
	private final CustomIconProvider cryptoStore;

	/**
	 * Both stores are returned as given. Nulls here make the matching factories throw on get.
	 */
	public DatabaseModule2(DomainStore secureStorage, CustomIconProvider cryptoStore) {
		this.secureStorage = secureStorage;
		this.cryptoStore = cryptoStore;
	}

	/**
	 * Creates a new helper on every call.
	 */
	AppDatabaseHelper createDatabaseHelper(Context context) {
		return new AppDatabaseHelper(context);
	}

	DomainStore getSecureStorage() {
		return secureStorage;
	}

	CustomIconProvider getCryptoStore() {
		return cryptoStore;
	}
}
