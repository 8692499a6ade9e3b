/*
 * Holds one process-wide BurgerWorker, which is started once when the instance is created, and
 * forwards listener and active-state calls to it.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

public class BurgerManager {

	private static BurgerManager instance = null;

	private final BurgerWorker worker;

	private BurgerManager(Context context) {

		this.worker = new BurgerWorker(context);
		worker.start();
	}

	/**
	 * Synchronized so that concurrent first calls create only one worker; only the first caller's
	 * context is used.
	 */
	public synchronized static BurgerManager getInstance(Context context) {

		if (instance == null) {
			instance = new BurgerManager(context);
		}
		return instance;
	}

	public void addListener(Callback2 callback) {
		worker.addListener(callback);
	}

	public void setActive(boolean active) {
		worker.setActive(active);
	}

	public interface Callback2 {
		public void onData(Context ctx, byte[] data) throws ConfigException;
	}
}
