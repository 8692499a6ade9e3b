package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class FingerprintModule {

	private final Context context;

	public FingerprintModule(Context context) {
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public FingerprintManager getFingerprintManager() {
		return context.getSystemService(FingerprintManager.class);
	}
}
