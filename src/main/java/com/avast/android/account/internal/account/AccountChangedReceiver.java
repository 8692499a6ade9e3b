/*
 * On each account-change broadcast, compares the saved account list with the account manager's
 * current list and reports the differences to the configured listener. Removals are reported
 * before additions. The current list is then saved as the baseline for the next broadcast.
 */
package com.avast.android.account.internal.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.passwordmanager.di.AccountComponent;
import com.avast.android.passwordmanager.di.AvastAccountInjectorHolder;
import com.avast.android.passwordmanager.di.AccountLog;
import com.avast.android.passwordmanager.di.AccountManagerCore;
import com.avast.android.passwordmanager.di.AccountPreferences;

import java.util.List;

public class AccountChangedReceiver extends BroadcastReceiver {

    public AccountManagerCore accountSource;

    public AccountPreferences accountStore;

    public AvastAccountConfig config;

    @Override
    public void onReceive(Context context, Intent intent) {
        AccountComponent component = AvastAccountInjectorHolder.getComponent();

        // A broadcast that arrives before the component exists is only logged, and the saved list
        // stays unchanged.
        if (component == null) {
            AccountLog.logger.debug("Received account change event, but Avast Account component is not initialized!");
            return;
        }

        component.inject(this);

        List<AvastAccount> stored = accountStore.getAccounts();
        List<AvastAccount> accounts = accountSource.getAccounts();

        // Matching uses AvastAccount.equals, so an account whose email, UUID or identity changed
        // yields one removal plus one addition.
        for (AvastAccount acc : stored) {
            if (!accounts.contains(acc) && config.getAccountChangeListener() != null) {
                config.getAccountChangeListener().onAccountRemoved(acc);
            }
        }

        for (AvastAccount acc : accounts) {
            if (!stored.contains(acc) && config.getAccountChangeListener() != null) {
                config.getAccountChangeListener().onAccountAdded(acc);
            }
        }

        // This runs even when no listener is set, so changes seen at that time are never reported
        // later.
        accountStore.setAccounts(accounts);
    }
}
