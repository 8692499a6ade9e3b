package com.avast.android.passwordmanager.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.listener.ConnectListener;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.CustomTicket;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AndroidLogSink;
import com.avast.android.passwordmanager.di.CoreLogger;
import com.avast.android.standin.CloudMessagingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 25: a ticket of the signed-in account is revoked; an account removed on the device is
 * reported and restored from the server's list; disconnecting signs this device out. */
@RunWith(RobolectricTestRunner.class)
public class AccountDisconnectTest {

    @Test
    public void revokeThenDisconnect() throws Exception {
        AvastAccountActivity a = start();
        AvastAccountManager manager = AvastAccountManager.getInstance();
        List<CustomTicket> tickets = new ArrayList<>();
        // The listener collects the tickets reported on each connection; the first one is revoked
        // below.
        manager.registerListener(new ConnectListener() {
            public void onAccountConnected(AvastAccount account, List<CustomTicket> t) { tickets.addAll(t); }
            public void onAccountConnectionFailed(AvastAccount account, int errorCode) { }
            public void onCaptchaRequired(String captchaUrl) { }
        });
        signUp(a, "dan@example.test", "correct horse");
        send(a, "dan@example.test", "correct horse");
        // Waits for both the connection and at least one ticket, since tickets.get(0) follows.
        await(() -> signedIn("dan@example.test") && !tickets.isEmpty());
        String ticket = tickets.get(0).getValue();
        assertEquals("dan@example.test", account.emailOfTicket(ticket));
        manager.revokeTicket(ticket);
        await(() -> account.emailOfTicket(ticket) == null);

        // The account is removed behind the app's back: the receiver reports it to the app (the
        // test sends the system's broadcasts); an UPDATE_ACCOUNTS push brings it back from Thor.
        CoreLogger.addLogger(new AndroidLogSink(Log.DEBUG));
        Intent changed = new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
        a.sendBroadcast(changed);
        // Idling lets the first broadcast be handled before the account is removed, so the two
        // broadcasts see the account present and then gone.
        ShadowLooper.idleMainLooper();
        AccountManager.get(a).removeAccountExplicitly(new Account("dan@example.test", a.getString(R.string.ffl2_lib_account_type)));
        a.sendBroadcast(changed);
        // Exactly two matching log lines are required; a third would keep the condition false
        // until await gives up after 300 polls.
        await(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.matches("Account (added|removed)")).count() == 2);
        Bundle push = new Bundle();
        push.putString("MODULE_ID", AvastAccountManager.PUSH_MODULE_ID);
        push.putString("COMMAND_ID", "UPDATE_ACCOUNTS");
        // The push carries the account library's module ID and the UPDATE_ACCOUNTS command; the
        // test fails if it is not delivered.
        assertTrue(CloudMessagingStandIn.deliver("push", push));
        await(() -> signedIn("dan@example.test"));

        // Disconnects the first, here the only, connected account.
        manager.disconnect(manager.getConnectedAccounts().get(0));
        await(() -> !manager.isConnected());
    }
}
