/*
 * Each inject method takes one account library class that receives dependencies. The overload is
 * picked by the argument's declared type, so any new such class needs its own method here.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.activity.SocialActivityDelegate;
import com.avast.android.account.internal.account.AccountChangedReceiver;

/**
 * Injects the account library's dependencies into its entry points.
 */
public interface AccountComponent {
    void inject(AvastAccountManager avastAccountManager);
    void inject(SocialActivityDelegate avastSocialActivityDelegate);
    void inject(AccountChangedReceiver accountChangedReceiver);
}
