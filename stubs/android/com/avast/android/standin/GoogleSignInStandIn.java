// Stand-in for Google sign-in (Google Play services auth, not served).
package com.avast.android.standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.UUID;

/**
 * Stands in for Google sign-in (Google Play services auth), which no registry serves. The Google
 * account is the first account of type "com.google" added on the device (as the account picker
 * would offer it); sign-in hands out a one-time token "google-otc:EMAIL:RANDOM" for it, which
 * the ID API stand-in exchanges for that e-mail. No such account: sign-in is cancelled (null).
 */
public final class GoogleSignInStandIn {

    public static final String ACCOUNT_TYPE = "com.google";

    private static String signedInEmail;

    private GoogleSignInStandIn() {
    }

    /** @return {email, oneTimeToken} of the signed-in account, or null when there is none */
    public static synchronized String[] signIn(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            return null;
        }
        signedInEmail = accounts[0].name;
        return new String[]{signedInEmail, "google-otc:" + signedInEmail + ":" + UUID.randomUUID()};
    }

    public static synchronized void signOut() {
        signedInEmail = null;
    }
}
