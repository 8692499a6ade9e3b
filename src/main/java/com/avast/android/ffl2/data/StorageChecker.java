/*
 * Runs a single preference commit for PreferencesAuthStorageImpl on its executor and returns
 * whether the commit succeeded.
 */
package com.avast.android.ffl2.data;

import android.content.ContentValues;

import java.util.concurrent.Callable;

public class StorageChecker implements Callable<Boolean> {

	private PreferencesAuthStorageImpl mPreferenceAuthStorage;
	private ContentValues mContentValues;

	public StorageChecker(PreferencesAuthStorageImpl preferenceAuthStorage, ContentValues contentValues) {
		mPreferenceAuthStorage = preferenceAuthStorage;
		mContentValues = contentValues;
	}

	/**
	 * Drops both references after the write, so a finished task no longer holds the storage or its
	 * values.
	 */
	@Override
	public Boolean call() throws Exception {
		boolean isStorageAvailable = mPreferenceAuthStorage.storeLocalAuthDataBackground(mContentValues);
		mPreferenceAuthStorage = null;
		mContentValues = null;
		return isStorageAvailable;
	}
}
