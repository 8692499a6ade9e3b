/*
 * Stores account-library flags and the list of signed-in accounts in a private SharedPreferences
 * file, with the list kept as Gson JSON. A one-permit semaphore serialises access to the list.
 * setAccounts takes the permit and its background action releases it after writing, so getAccounts
 * blocks until any pending write has reached the preferences editor.
 */
package com.avast.android.passwordmanager.di;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.SharedPreferences;

import com.avast.android.account.model.AvastAccount;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AccountPreferences {

    private final SharedPreferences preferences;

    /**
     * Held from the start of setAccounts until its background write finishes.
     */
    private final Semaphore lastAccountsLock = new Semaphore(1);

    public AccountPreferences(Context context) {
        preferences = context.getSharedPreferences("account-lib", Context.MODE_PRIVATE);
    }

    public boolean isLoggedOut() {
        return preferences.getBoolean("logged-out", false);
    }

    public void setLoggedOut(boolean loggedOut) {
        preferences.edit().putBoolean("logged-out", loggedOut).apply();
    }

    public boolean isFreshInstall() {
        // Reads as true until markNotFreshInstall is first called.
        return preferences.getBoolean("fresh-install", true);
    }

    public void markNotFreshInstall() {
        preferences.edit().putBoolean("fresh-install", false).apply();
    }

    /**
     * Returns an empty list when nothing was stored or when interrupted while waiting. Otherwise
     * it parses a new list from the JSON on each call.
     */
    public List<AvastAccount> getAccounts() {
        String json;
        try {
            lastAccountsLock.acquire();
            json = preferences.getString("avast-accounts", null);
            lastAccountsLock.release();
        } catch (InterruptedException e) {
            AccountLog.logger.warn(e, "Interrupted while waiting for 'lastAccountsLock'.");
            return new ArrayList<>();
        }

        if (json == null) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AvastAccount objects rather than maps.
            Type t = new TypeToken<ArrayList<AvastAccount>>() {}.getType();
            return new Gson().fromJson(json, t);
        }
    }

    /**
     * The caller's list is serialised later inside the background action, so changes made to it
     * before that run can end up in the stored JSON. If the wait is interrupted, nothing is saved.
     */
    public void setAccounts(final List<AvastAccount> accounts) {
        try {
            lastAccountsLock.acquire();
            // the lock is released by the background action once the write is done
            new BackgroundAction() {
                @Override
                public void run() {
                    try {
                        String json = new Gson().toJson(accounts);
                        preferences.edit().putString("avast-accounts", json).apply();
                    } finally {
                        // Released in finally so that a serialisation failure does not leave the
                        // lock held for good.
                        lastAccountsLock.release();
                    }
                }
            }.execute();
        } catch (InterruptedException e) {
            AccountLog.logger.warn(e, "Interrupted while waiting for 'lastAccountsLock'.");
        }
    }
}
