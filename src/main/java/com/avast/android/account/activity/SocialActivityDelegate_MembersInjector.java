/*
 * Dagger member injector that sets the two package-visible connection fields of a
 * SocialActivityDelegate from the providers it holds.
 */
package com.avast.android.account.activity;

import com.avast.android.passwordmanager.di.FacebookAccountConnection;
import com.avast.android.passwordmanager.di.GoogleAccountConnection;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SocialActivityDelegate_MembersInjector implements MembersInjector<SocialActivityDelegate> {
    private final Provider<GoogleAccountConnection> accountDelegateProvider;

    private final Provider<FacebookAccountConnection> socialDelegateProvider;

    /**
     * These asserts run only when assertions are enabled. Without them, a null provider is stored
     * and surfaces as a NullPointerException on the first injectMembers call.
     */
    public SocialActivityDelegate_MembersInjector(Provider<GoogleAccountConnection> accountDelegateProvider, Provider<FacebookAccountConnection> socialDelegateProvider) {  
        assert accountDelegateProvider != null;
        this.accountDelegateProvider = accountDelegateProvider;
        assert socialDelegateProvider != null;
        this.socialDelegateProvider = socialDelegateProvider;
    }

    @Override
    public void injectMembers(SocialActivityDelegate instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so each instance gets whatever they return at that
        // moment. Whether that object is shared depends on the provider's binding.
        instance.accountDelegate = accountDelegateProvider.get();
        instance.socialDelegate = socialDelegateProvider.get();
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<SocialActivityDelegate> create(Provider<GoogleAccountConnection> accountDelegateProvider, Provider<FacebookAccountConnection> socialDelegateProvider) {  
        return new SocialActivityDelegate_MembersInjector(accountDelegateProvider, socialDelegateProvider);
    }
}
